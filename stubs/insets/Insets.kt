// Stand-in for a layout that pads its content by the window insets (AndroidX core insets handling), under the renamed package the code uses.
package insets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A layout that pads its content by the window insets it is given (left, top, right). */
open class InsetsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField var leftInset: Int = 0
    @JvmField var topInset: Int = 0
    @JvmField var rightInset: Int = 0

    fun applyInsets() = setPadding(leftInset, topInset, rightInset, paddingBottom)
}
