package kotlin.reflect;

/**
 * The list view-type ids. Each takes the next value of the shared counter a, which
 * app.crosshair.prefs.IdAllocator also draws from.
 */
public final class v_2 {
    public static int a = 1;
    public static final int b = next();
    public static final int c = next();
    public static final int d = next();
    public static final int e = next();
    public static final int f = next();
    public static final int g = next();
    public static final int h = next();
    public static final int i = next();
    public static final int j = next();
    public static final int k = next();
    public static final int l = next();
    public static final int m = next();
    public static final int n = next();
    public static final int o = next();
    public static final int p = next();
    public static final int q_2 = next();
    public static final int r = next();

    private static int next() {
        return a++;
    }

    /** Rounds a pixel size to whole pixels. */
    public static int r(float px) {
        return Math.round(px);
    }
}
