// Stand-in for Compose's InlineClassHelper error throwers (renamed package as the code names it).
package reporting

object ErrorReporter {
    @JvmStatic
    fun reportIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
