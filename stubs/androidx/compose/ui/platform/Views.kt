// Stand-in for Jetpack Compose UI's Android views under their obfuscated names (plain: nothing is laid out).
package androidx.compose.ui.platform

import android.view.MotionEvent

/** The compose view's hover-exit state: W0 = pending exit, Q0 = last event, H = send it. */
open class n_2 {
    @JvmField var W0: Boolean = false
    @JvmField var Q0: MotionEvent? = null
    open fun H(event: MotionEvent) {}
}

/** The compose view's layout pass: d.u(force) = measureAndLayout, n() = semantics check, L = pending. */
open class t_2 {
    class Delegate { fun u(force: Boolean) {} }

    @JvmField val d: Delegate = Delegate()
    @JvmField var L: Boolean = false
    open fun n() {}
}
