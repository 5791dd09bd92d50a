// Stand-in for AndroidX core ContentInfoCompat and ViewCompat.performReceiveContent under the names the code uses.
package androidx.core.view

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.View

/** ContentInfoCompat: the clip, its source, link uri and extras. */
class ContentInfoCompat(@JvmField val clip: ClipData?, @JvmField val source: Int, @JvmField val linkUri: Uri?, @JvmField val extras: Bundle?)

/** ContentInfoCompat.BuilderCompat: w = setLinkUri, i = setExtras, e = build. */
interface c_2 {
    fun w(linkUri: Uri?)
    fun i(extras: Bundle?)
    fun e(): ContentInfoCompat
}

/** The builder before API 31: x is the clip, y the source. */
open class d_2 : c_2 {
    @JvmField var x: ClipData? = null
    @JvmField var y: Int = 0
    @JvmField var linkUri: Uri? = null
    @JvmField var extras: Bundle? = null

    override fun w(linkUri: Uri?) { this.linkUri = linkUri }
    override fun i(extras: Bundle?) { this.extras = extras }
    override fun e(): ContentInfoCompat = ContentInfoCompat(x, y, linkUri, extras)
}

object q0_2 {
    /** performReceiveContent: no receiver is set on the code's views, so the whole content is handed back unconsumed. */
    @JvmStatic
    fun g(view: View, content: ContentInfoCompat): ContentInfoCompat? = content
}
