/*
 * In mode 0, a successful review-info request launches the in-app review flow through the
 * activity's manager and attaches success, failure and completion listeners to it. A failed
 * request is ignored.
 */
package instagram.garneno.base

import app.media.callbacks.ComponentDispatcher
import com.google.android.play.core.review.ReviewInfo
import app.graphic.ui.Action
import v8.CompletionListener
import v8.TaskResult

class ReviewFlowListener(val activity2: BaseActivity, val mode: Int) : CompletionListener {
    override fun onComplete(request: TaskResult) {
        when (mode) {
            0 -> {
                val activity = activity2
                if (request.isSuccessful()) {
                    val info = request.getResult() as ReviewInfo
                    val manager = activity.manager
                    val flow = manager.launchReviewFlow(activity, info)
                    val successListener = ComponentDispatcher(20)
                    val executor = v8.ExecutorHolder.mainThread
                    // Success and completion listeners run on the main-thread executor from
                    // v8.ExecutorHolder. The failure listener is added without an executor.
                    flow.addSuccessListener(executor, successListener)
                    flow.addFailureListener(ComponentDispatcher(18))
                    val completion = androidx.room.r_2(activity, 10)
                    flow.addCompleteListener(executor, Action(completion, 9))
                }
            }

            else -> {
                // Other modes only read the result and do nothing further with it.
                if (request.isSuccessful()) {
                    val info = request.getResult() as ReviewInfo
                }
            }
        }
    }
}
