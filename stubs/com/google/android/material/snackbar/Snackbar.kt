// Stand-in for Material Components Snackbar: holds its message and action; show() puts nothing on screen.
package com.google.android.material.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class Snackbar private constructor(val parent: View, text: CharSequence, var duration: Int) {
    val view: FrameLayout = FrameLayout(parent.context)
    private val content = SnackbarContentLayout(parent.context).also { view.addView(it) }

    init {
        content.getMessageView().text = text
    }

    /**
     * Clicking the action only calls the listener; Material's Snackbar also dismisses itself.
     */
    fun setAction(text: CharSequence?, listener: View.OnClickListener?): Snackbar = apply {
        val action = content.getActionView()
        action.text = text
        action.visibility = if (text.isNullOrEmpty() || listener == null) View.GONE else View.VISIBLE
        action.setOnClickListener(listener)
    }

    /** The added callbacks. */
    var callbacks: ArrayList<Any?> = ArrayList()

    /** The handle the snackbar manager knows this snackbar by. */
    @JvmField val managerCallback: Any = Any()

    fun show() {}

    open class Callback

    companion object {
        const val LENGTH_SHORT = -1

        /**
         * Keeps the given view as the parent, whereas Material's make walks up to a
         * CoordinatorLayout or the content frame.
         */
        @JvmStatic
        fun make(view: View, text: CharSequence, duration: Int): Snackbar = Snackbar(view, text, duration)
    }
}

open class SnackbarContentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val messageView = TextView(context).also { addView(it) }
    private val actionView = Button(context).also { it.id = com.google.android.material.R.id.snackbar_action; it.visibility = View.GONE; addView(it) }

    fun getMessageView(): TextView = messageView
    fun getActionView(): Button = actionView
}
