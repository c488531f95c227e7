package app.crosshair.prefs;

import kotlin.reflect.v_2;

public abstract class IdAllocator {
    public static final int firstId;
    public static final int secondId;
    // Reserves two consecutive ids from the shared counter.
    static {
        int i = v_2.a;
        firstId = i;
        v_2.a = i + 2;
        int i2 = v_2.a;
        // The counter moved up by two, so this is firstId + 1; a counter of 5 gives 5 and 6 and
        // leaves 7.
        secondId = i2 - 1;
    }
}
