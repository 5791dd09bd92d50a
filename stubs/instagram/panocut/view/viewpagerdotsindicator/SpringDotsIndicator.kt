// Stand-in for the dotsindicator library's SpringDotsIndicator (plain view).
package instagram.panocut.view.viewpagerdotsindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class SpringDotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
