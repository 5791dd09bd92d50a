package app.services.error;

/**
 * The seed and state that the app's wrapper gates test by sign; both are non-negative, so the
 * wrappers act. Encoded tables passed here are not decoded.
 */
public final class StateProvider {
    public static int seed = 0;

    public static int gate() {
        return ~SafeCasts.marker;
    }

    public static int current() {
        return gate();
    }

    public static Object decode(short[] table, int offset, int count, int key) {
        return null;
    }
}
