// Stand-in for kotlin.Unit and kotlin.Function under their obfuscated names.
package ag

typealias b_2<R> = kotlin.Function<R>

object j {
    @JvmField
    val a: Unit = Unit
}
