// Stand-in for an R8-merged name the code uses in three roles: Firebase's ComponentContainer
// (getAll gives the registered instances of a type; none here), OkHttp's request as the HTTP codec
// copy names it, and the item view binding bind(root) with its child views (ids content_*,
// layout 0x7f0d00a1; layoutRoot falls back to the root).
package content

import android.view.View

class ContentDownloader private constructor(@JvmField val root: View?) {
    @JvmField val layoutRoot: View? = root?.let { it.findViewById<View>(instagram.panocut.R.id.content_layout_root) ?: it }
    @JvmField val titleText: View? = root?.findViewById(instagram.panocut.R.id.content_title_text)
    @JvmField val icon: View? = root?.findViewById(instagram.panocut.R.id.content_icon)
    @JvmField val proBadge: View? = root?.findViewById(instagram.panocut.R.id.content_pro_badge)
    @JvmField val imageView: View? = root?.findViewById(instagram.panocut.R.id.content_badge)

    /** The ratio tile's names for the same views. */
    @JvmField val ratioText: View? = titleText
    @JvmField val ratioIcon: View? = icon
    @JvmField val lockView: View? = proBadge

    constructor() : this(null)

    fun getAll(type: components.QualifiedType<*>): Set<Any?> = emptySet()

    companion object {
        @JvmStatic
        fun bind(root: View): ContentDownloader = ContentDownloader(root)
    }
}
