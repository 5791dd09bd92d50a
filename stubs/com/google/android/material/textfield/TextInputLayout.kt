// Stand-in for Material Components text fields: TextInputLayout, and listener/helper classes under the names the code uses.
package com.google.android.material.textfield

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout

open class TextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** The input frame. */
    @JvmField val G: FrameLayout = FrameLayout(context).also { addView(it) }
    var error: CharSequence? = null
}

/** The end-icon delegate: t(shown) shows or hides its icon. */
open class c_2 {
    @JvmField var shown = false
    fun t(shown: Boolean) { this.shown = shown }
}

/** The dropdown delegate: h is its text view, m the last popup state, t(showing) records it. */
open class i(@JvmField val h: AutoCompleteTextView) {
    @JvmField var m = false
    fun t(showing: Boolean) { m = showing }
}
