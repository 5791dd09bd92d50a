// Stand-in for kotlin.text's appendElement (StringsKt) under an R8 package and renamed name.
package lh

object ValueFormatter {
    @JvmStatic
    fun appendElement(out: Appendable, element: Any?, transform: ((Any?) -> CharSequence)?) {
        when {
            transform != null -> out.append(transform(element))
            element == null || element is CharSequence -> out.append(element as CharSequence?)
            element is Char -> out.append(element)
            else -> out.append(element.toString())
        }
    }
}
