// Stand-in for AndroidX core ResourcesCompat.FontCallback and TypedArrayUtils.hasAttribute, merged under the name the code uses.
package selection

import android.graphics.Typeface
import org.xmlpull.v1.XmlPullParser

open class ItemSelectionHandler {
    open fun onTypefaceRetrieved(typeface: Typeface) {}

    companion object {
        /** True when the element declares the android: attribute. */
        @JvmStatic
        fun hasAttribute(parser: XmlPullParser, attrName: String): Boolean =
            parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null
    }
}
