// Stand-ins for AndroidX Activity internals under the names the code uses: a saved callback state and the
// lifecycle observer that the activity adds for it.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A callback state kept across the activity's lifecycle. */
open class x_2

/** Observes the activity's lifecycle for the state; the stand-in keeps nothing to release. */
class h_2(@JvmField val state: x_2?, @JvmField val activity: p_2?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}

/** FullyDrawnReporter: a is its lock, b whether reportFullyDrawn was called. */
class s_2 {
    @JvmField val a = Any()
    @JvmField var b: Boolean = false
}
