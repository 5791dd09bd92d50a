// Stand-in for the R8-merged touch listener com.google.android.material.textfield.g(target, kind).
package com.google.android.material.textfield

import android.view.MotionEvent
import android.view.View

class g(private val target: Any, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (kind) {
        // crop layout: the pan and zoom gestures of the grid crop
        4 -> (target as instagram.garneno.cropmodule.CropTouchHandler).onTouch(event)
        else -> false
    }
}
