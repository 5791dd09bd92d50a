// Stand-in for AndroidX core-ktx Continuation.asOutcomeReceiver: the result or error resumes the continuation once.
package androidx.core.os

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> {
    val continuation = this
    val done = AtomicBoolean(false)
    return object : OutcomeReceiver<R, E> {
        override fun onResult(result: R) {
            if (done.compareAndSet(false, true)) continuation.resume(result)
        }

        override fun onError(error: E) {
            if (done.compareAndSet(false, true)) continuation.resumeWithException(error)
        }
    }
}
