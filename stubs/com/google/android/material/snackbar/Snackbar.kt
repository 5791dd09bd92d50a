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
    var isShown: Boolean = false
        private set

    init {
        content.getMessageView().text = text
    }

    fun setText(text: CharSequence): Snackbar = apply { content.getMessageView().text = text }

    fun setAction(text: CharSequence?, listener: View.OnClickListener?): Snackbar = apply {
        val action = content.getActionView()
        action.text = text
        action.visibility = if (text.isNullOrEmpty() || listener == null) View.GONE else View.VISIBLE
        action.setOnClickListener { listener?.onClick(it); dismiss() }
    }

    /** The added callbacks (Callback instances are told of show and dismiss). */
    var callbacks: ArrayList<Any?> = ArrayList()

    /** The handle the snackbar manager knows this snackbar by. */
    @JvmField val managerCallback: Any = Any()

    fun addCallback(callback: Callback?): Snackbar = apply { if (callback != null) callbacks.add(callback) }

    fun show() {
        isShown = true
        callbacks.toList().forEach { (it as? Callback)?.onShown(this) }
    }

    fun dismiss() {
        if (!isShown) return
        isShown = false
        callbacks.toList().forEach { (it as? Callback)?.onDismissed(this, Callback.DISMISS_EVENT_MANUAL) }
    }

    open class Callback {
        open fun onShown(snackbar: Snackbar) {}
        open fun onDismissed(snackbar: Snackbar, event: Int) {}

        companion object {
            const val DISMISS_EVENT_ACTION = 1
            const val DISMISS_EVENT_MANUAL = 3
        }
    }

    companion object {
        const val LENGTH_INDEFINITE = -2
        const val LENGTH_SHORT = -1
        const val LENGTH_LONG = 0

        @JvmStatic
        fun make(view: View, text: CharSequence, duration: Int): Snackbar = Snackbar(view, text, duration)

        @JvmStatic
        fun make(view: View, resId: Int, duration: Int): Snackbar = Snackbar(view, view.resources.getText(resId), duration)
    }
}

open class SnackbarContentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val messageView = TextView(context).also { addView(it) }
    private val actionView = Button(context).also { it.visibility = View.GONE; addView(it) }

    fun getMessageView(): TextView = messageView
    fun getActionView(): Button = actionView
}
