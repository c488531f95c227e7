package app.crosshair.prefs;

import com.caldazo.walkr.view.ViewTypes;

public abstract class IdAllocator {
    public static final int styleType;
    public static final int colorType;
    // Reserves two consecutive ids from the shared counter.
    static {
        int i = ViewTypes.counter;
        styleType = i;
        ViewTypes.counter = i + 2;
        int i2 = ViewTypes.counter;
        // The counter moved up by two, so this is styleType + 1; a counter of 5 gives 5 and 6 and
        // leaves 7.
        colorType = i2 - 1;
    }
}
