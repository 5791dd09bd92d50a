/*
 * Wraps single platform calls on BackEvent, TextView and AccessibilityNodeInfo as functions on one
 * object, so callers reach these newer APIs in one place. Each function only forwards its
 * arguments and returns the platform result unchanged.
 */
package androidx.activity

import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

object a_2 {
    fun h(backEvent: BackEvent): Float {
        return backEvent.touchX
    }

    fun i(backEvent: BackEvent): Float {
        return backEvent.touchY
    }

    fun e(backEvent: BackEvent): Float {
        return backEvent.progress
    }

    fun g(backEvent: BackEvent): Int {
        return backEvent.swipeEdge
    }

    /**
     * unit is a TypedValue complex unit, such as COMPLEX_UNIT_SP, and it decides how lineHeight is
     * read.
     */
    fun f(textView: TextView, unit: Int, lineHeight: Float) {
        textView.setLineHeight(unit, lineHeight)
    }

    /**
     * Fills the caller's Rect instead of returning a new one, so outBounds is overwritten.
     */
    fun b(info: AccessibilityNodeInfo, outBounds: Rect) {
        info.getBoundsInWindow(outBounds)
    }

    fun c(info: AccessibilityNodeInfo): CharSequence? {
        return info.containerTitle
    }

    fun d(info: AccessibilityNodeInfo): Boolean {
        return info.isAccessibilityDataSensitive
    }

    fun a(): AccessibilityNodeInfo.AccessibilityAction {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
    }
}
