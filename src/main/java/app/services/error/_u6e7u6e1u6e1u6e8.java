package app.services.error;

/**
 * A sign that CompatHelper's wrappers test: a positive value lets them act.
 */
public final class _u6e7u6e1u6e1u6e8 {
    public static int ۦۥۧۥ() {
        return 1;
    }
}
