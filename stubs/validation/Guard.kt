// Stand-in for Google Play services' Preconditions.checkNotNull (renamed package as the code names it).
package validation

object Guard {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
