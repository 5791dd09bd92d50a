// Stand-in for Kotlin stdlib collection helpers under their obfuscated names (bg = kotlin.collections).
package bg

object CollectionUtils {
    @JvmStatic
    fun <T> collectionSortWith(comparator: Comparator<in T>, items: Iterable<T>): List<T> = items.sortedWith(comparator)

    @JvmStatic
    fun <T, C : MutableCollection<in T>> toArrayList(items: Iterable<T>, destination: C): C = items.toCollection(destination)
}

object n_2 {
    /** getOrNull(index) */
    @JvmStatic
    fun <T> I(index: Int, list: List<T>): T? = list.getOrNull(index)

    /** distinct() */
    @JvmStatic
    fun <T> E(items: Iterable<T>): List<T> = items.distinct()

    /** take(n) */
    @JvmStatic
    fun <T> S(items: Iterable<T>, n: Int): List<T> = items.take(n)
}

object o_2 {
    /** arrayListOf(*elements) */
    @JvmStatic
    fun <T> r(elements: Array<out T>): ArrayList<T> = arrayListOf(*elements)
}

/** Seed type of a generated sequence. */
open class EditState
