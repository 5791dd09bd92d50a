package okhttp3.internal.cache;

/**
 * The level that BaseActivity's lateinit check tests: above zero, the check throws nothing.
 */
public final class CacheHelper {
    public static int getLevel() {
        return 1;
    }
}
