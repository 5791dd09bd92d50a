// Stand-in for the Kotlin stdlib's firstOrNull under a renamed class.
package util

object CollectionUtils {
    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()
}
