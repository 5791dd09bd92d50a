// Stand-in for the Kotlin stdlib's arrayListOf under a renamed class.
package collections;

import java.util.ArrayList;
import java.util.Arrays;

public final class CollectionsUtil {
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
