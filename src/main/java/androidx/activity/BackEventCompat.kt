/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent once, at
 * construction, through the a_2 accessors, and prints all four values in toString.
 */
package androidx.activity

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {
    val touchX: Float = a_2.h(backEvent)

    val touchY: Float = a_2.i(backEvent)

    val progress: Float = a_2.e(backEvent)

    val swipeEdge: Int = a_2.g(backEvent)


    override fun toString(): String {
        return "BackEventCompat{" +
                "touchX=" + touchX +
                ", touchY=" + touchY +
                ", progress=" + progress +
                ", swipeEdge=" + swipeEdge +
                '}'
    }

}
