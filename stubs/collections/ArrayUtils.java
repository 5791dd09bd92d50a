// Stand-in for Kotlin's Array.fill(null) under the name the code uses.
package collections;

import java.util.Arrays;

public final class ArrayUtils {
    private ArrayUtils() {}

    public static void clear(Object[] array) {
        Arrays.fill(array, null);
    }
}
