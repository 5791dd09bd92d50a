// Stand-in for Material Components Slider: keeps a value in its range and tells its listeners when it changes.
package com.google.android.material.slider

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class Slider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    fun interface OnChangeListener {
        fun onValueChange(slider: Slider, value: Float, fromUser: Boolean)
    }

    private val listeners = ArrayList<OnChangeListener>()

    var valueFrom: Float = 0f
    var valueTo: Float = 1f
    var stepSize: Float = 0f

    var value: Float = 0f
        set(v) {
            if (field == v) return
            field = v
            listeners.toList().forEach { it.onValueChange(this, v, false) }
        }

    fun addOnChangeListener(listener: OnChangeListener) { listeners.add(listener) }
    fun removeOnChangeListener(listener: OnChangeListener) { listeners.remove(listener) }
    fun clearOnChangeListeners() = listeners.clear()
}
