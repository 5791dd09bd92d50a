package app.services.error;

/**
 * A sign that CompatHelper's wrappers test: a positive value lets them act.
 */
public final class _u6dfu6e2u6e2u6e4u6e2 {
    public static int _ۧۥۧۨ() {
        return 1;
    }
}
