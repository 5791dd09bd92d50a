// Stand-in for Material Components MaterialCardView: a CardView with a stroke and a checked state.
package com.google.android.material.card

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

open class MaterialCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {
    var strokeColor: Int = 0
    var strokeWidth: Int = 0
    var isChecked: Boolean = false
    var isCheckable: Boolean = false
}
