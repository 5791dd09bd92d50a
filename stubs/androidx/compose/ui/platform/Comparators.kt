// Stand-in for an R8-merged comparator under a Compose UI name: compares as the wrapped comparator.
package androidx.compose.ui.platform

class w_2(private val comparator: Comparator<*>, private val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = (comparator as Comparator<Any?>).compare(a, b)
}
