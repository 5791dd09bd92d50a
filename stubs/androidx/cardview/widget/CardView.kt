// Stand-in for AndroidX CardView: a FrameLayout with a background colour and a corner radius.
package androidx.cardview.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout

open class CardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    open var radius: Float = 0f

    open fun setCardBackgroundColor(color: Int) = setBackgroundColor(color)

    open fun setCardBackgroundColor(color: ColorStateList?) = setBackgroundColor(color?.defaultColor ?: 0)
}
