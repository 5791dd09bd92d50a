/*
 * Defers a single task until the next draw of the window's decor view, then unregisters itself
 * from the draw listeners. The task is run either by onDraw or, when no listener is registered
 * yet, by a k_2 posted for the next animation frame.
 */
package androidx.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import java.util.concurrent.Executor

/**
 * Executor that runs its pending task on the next draw of the window's decor view.
 */
class l_2(
    @JvmField val G: p_2
) : ViewTreeObserver.OnDrawListener, Runnable, Executor {
    /**
     * Pending task, replaced by each execute call.
     */
    @JvmField
    var x: Runnable? = null

    /**
     * Whether this is registered as a draw listener.
     */
    @JvmField
    var y = false

    /**
     * Deadline ten seconds after construction.
     */
    @JvmField
    val c: Long = SystemClock.uptimeMillis() + 10000

    fun a(view: View) {
        if (!y) {
            y = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(runnable: Runnable) {
        x = runnable
        val decor: View = G.window.decorView
        if (y) {
            // invalidate is only allowed on the UI thread, so other threads use postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decor.invalidate()
            } else {
                decor.postInvalidate()
            }
        } else {
            decor.postOnAnimation(k_2(this, 0))
        }
    }

    override fun onDraw() {
        val last = x
        if (last != null) {
            last.run()
            x = null
            val reporter = G.J.value as s_2
            val reported = synchronized(reporter.a) {
                reporter.b
            }
            if (reported) {
                y = false
                // The removal is posted, because a draw listener cannot be removed from inside its
                // own onDraw.
                G.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > c) {
            y = false
            G.window.decorView.post(this)
        }
    }

    override fun run() {
        G.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
