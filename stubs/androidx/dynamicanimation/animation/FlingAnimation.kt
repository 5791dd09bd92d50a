// Stand-in for androidx.dynamicanimation (FlingAnimation); members named as R8 left them at the use sites.
package androidx.dynamicanimation.animation

import android.view.View

/** A fling of one translation axis of [view]; the stand-in does not move the view. */
class FlingAnimation(@JvmField val view: View) {
    /** Running flag. */
    @JvmField var f: Boolean = false
    /** Update listeners. */
    @JvmField val k: ArrayList<OnAnimationUpdateListener> = ArrayList()
    /** Start velocity. */
    @JvmField var a: Float = 0f

    /** Starts the fling. */
    fun d() {
        f = false
    }

    /** Cancels the fling. */
    fun b() {
        f = false
    }

    interface OnAnimationUpdateListener {
        fun a(animation: FlingAnimation, value: Float, velocity: Float)
    }
}
