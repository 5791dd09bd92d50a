// Stand-in for AndroidX Loader's AsyncTaskLoader load task under the renamed name the code uses: the work runs as a future on a shared pool.
package task

import androidx.loader.content.ModernAsyncTask.Status
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class CursorLoadTask(work: Callable<Any?>) {
    @JvmField val cancelled = AtomicBoolean(false)
    @JvmField val future: FutureTask<Any?> = FutureTask(work)
    @Volatile @JvmField var status: Status = Status.PENDING

    companion object {
        @JvmField
        val THREAD_POOL_EXECUTOR = ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, LinkedBlockingQueue(10))
    }
}
