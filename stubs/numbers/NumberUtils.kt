// Stand-in for a library number helper (renamed package): round = Math.round.
package numbers

object NumberUtils {
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)
}
