package okhttp3.internal.cache;

/**
 * The sign that the app's wrapper gates test: a negative value lets them proceed.
 */
public final class _u6dfu6e2u6e1u6e1 {
    public static int _ۣۨ۟ۤ = -1;

    public static int _۠۠ۦ۟() {
        return _ۣۨ۟ۤ;
    }
}
