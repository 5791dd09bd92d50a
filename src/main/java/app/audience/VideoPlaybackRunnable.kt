package app.audience

import app.video.Cancellable
import app.video.VideoLoopDecoder

/**
 * Runs the looping player on its own thread; when it ends, finished is set under lock and waiters
 * are woken, then the screen's task is cancelled on the UI thread.
 */
class VideoPlaybackRunnable(
    @JvmField val decoder: Any,
    @JvmField val activity: android.app.Activity
) : Runnable {
    @JvmField
    val lock: Any = Object()
    @JvmField
    @Volatile
    var finished = false

    override fun run() {
        try {
            (decoder as VideoLoopDecoder).play()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            synchronized(lock) {
                finished = true
                (lock as java.lang.Object).notifyAll()
            }
            activity.runOnUiThread { (activity as Cancellable).cancel() }
        }
    }
}
