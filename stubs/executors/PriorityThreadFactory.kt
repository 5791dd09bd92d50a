// Stand-in for Firebase's custom thread factory (renamed package): the priority and StrictMode policy
// each of its threads takes.
package executors

import android.os.StrictMode

class PriorityThreadFactory(
    @JvmField val threadPriority: Int,
    @JvmField val threadPolicy: StrictMode.ThreadPolicy?,
)

/** Firebase's delegating future (renamed package): completed with a result or a failure. */
class TaskFuture : java.util.concurrent.CompletableFuture<Any?>() {
    fun setResult(value: Any?) {
        complete(value)
    }

    fun setFailure(error: Exception) {
        completeExceptionally(error)
    }
}
