/*
 * Runs a content-resolver query, newest `date_added` first, and hands the resulting cursor to a
 * LoadResultHolder. startLoading submits the pending loadTask's future to the shared
 * CursorLoadTask pool. loadInBackground performs the query with a LoadCancelSignal, and
 * deliverResult swaps in the new cursor and closes the old one. cancelLoad and loadInBackground
 * share cancellationSignal and cancelledTask under a lock on this loader, so a cancel can stop a
 * query that is already running. reset cancels, closes the held cursor and returns the flags to
 * their starting values.
 */
package instagram.garneno.collage.gallerymodule

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.j
import androidx.loader.content.ModernAsyncTask.Status
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.common.util.concurrent.c_2
import content.CursorQueries
import loader.LoadResultHolder
import signal.LoadCancelSignal
import task.CursorLoadTask
import java.util.concurrent.ThreadPoolExecutor

class CursorLoader(context: j?, uri: Uri?, projection: Array<String>?, selection: String?) {

    /**
     * Only the application context is kept, not the passed object itself; a null argument throws
     * here.
     */
    var context: Context = context!!.applicationContext

    var listener: LoadResultHolder? = null
    var id: Int = 0

    /**
     * The last delivered cursor, owned by this loader until a newer one replaces it or reset
     * closes it.
     */
    var cursor: Cursor? = null

    /* Runtime state */
    var started: Boolean = false
    var stopped: Boolean = false
    /**
     * Starts true, so deliverResult closes any cursor that arrives before reset is cleared.
     */
    var reset: Boolean = true
    var cancelRequested: Boolean = false
    var pendingLoad: Boolean = false
    @Volatile
    var loadTask: CursorLoadTask? = null
    @Volatile
    var cancelledTask: CursorLoadTask? = null

    var cancellationSignal: LoadCancelSignal? = null
    val executor: ThreadPoolExecutor = CursorLoadTask.THREAD_POOL_EXECUTOR
    val observer: x3_2 = x3_2(this)

    val uri: Uri? = uri

    val projection: Array<String>? = projection
    val selection: String? = selection
    val sortOrder: String = "date_added DESC"

    /**
     * Cancelling the future with false does not interrupt a running thread, so the signal is also
     * cancelled under the lock to stop the query itself.
     */
    fun cancelLoad() {
        if (loadTask != null) {
            if (!started) {
                cancelRequested = true
            }
            if (cancelledTask != null) {
                // A cancellation is already outstanding, so the new task is just dropped without
                // being submitted.
                loadTask = null
            } else {
                loadTask!!.cancelled.set(true);
                if (loadTask!!.future.cancel(false)) {
                    cancelledTask = loadTask
                    synchronized(this) {
                        if (cancellationSignal != null) {
                            cancellationSignal!!.cancel()
                        }
                    }
                }
                // Cleared even when cancel fails, for example when the future has already
                // completed.
                loadTask = null;
            }
        }
    }

    /**
     * Reached with null on cancellation; a cursor arriving after reset is closed rather than kept.
     */
    fun deliverResult(cursor: Cursor?) {
        if (reset) {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
            return
        }
        val oldCursor = this.cursor;
        this.cursor = cursor;

        // If we are not started our purpose is only to queue the result
        if (started) {
            val listener = this.listener;
            if (listener != null) {
                // On the main thread the result is set directly; from any other thread it goes
                // through postResult.
                if (Looper.myLooper() === Looper.getMainLooper()) {
                    listener.setResult(cursor)
                } else {
                    listener.postResult(cursor)
                }
            }
        }

        // After the new result is delivered we can close the previous one
        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed) {
            oldCursor.close()
        }
    }

    fun startLoading() {
        // We can execute a task only if we don't have a pending one
        if (cancelledTask == null && loadTask != null) {
            when (loadTask!!.status) {
                Status.RUNNING -> throw IllegalStateException("Cannot execute task: the task is already running.")
                Status.FINISHED -> throw IllegalStateException("Cannot execute task: the task has already been executed (a task can be ex"+
                        "ecuted only once)")
                Status.PENDING -> {}
                else -> throw IllegalStateException("We should never reach this state")
            }

            // Marking RUNNING before execute makes a second call for the same task throw instead
            // of running it twice.
            loadTask!!.status = Status.RUNNING

            executor.execute(loadTask!!.future);
        }
    }

    fun loadInBackground(): Cursor?{
        // The lock covers only setting and clearing the signal, so cancelLoad on the main thread
        // does not wait for a running query and its signal can stop it.
        synchronized(this) {
            if (cancelledTask != null) {
                return null;
            }
            cancellationSignal = LoadCancelSignal();
        }
        try {
            // A null uri throws inside the try, and the finally block still clears the signal.
            var cursor: Cursor? = CursorQueries.query(
                context.contentResolver,
                uri!!,
                projection,
                selection,
                sortOrder,
                cancellationSignal
            )
            if (cursor != null) {
                try {
                    // Ensure the cursor window is filled.
                    cursor.count
                    // Reading the count first fills the cursor window on this background thread;
                    // if either call throws, the cursor is closed and null is returned.
                    cursor.registerContentObserver(observer)
                } catch (ex: RuntimeException) {
                    if (!cursor.isClosed) {
                        cursor.close();
                    }
                    cursor = null
                }
            }
            return cursor;
        } finally {
            synchronized(this) {
                cancellationSignal = null;
            }
        }
    }

    /**
     * Cancels first so that no running task delivers into the loader while the cursor is being
     * closed.
     */
    fun reset() {
        cancelLoad();
        if (cursor != null && !cursor!!.isClosed) {
            cursor!!.close()
        }
        cursor = null
        reset = true;
        started = false;
        stopped = false;
        cancelRequested = false;
        pendingLoad = false;
    }

    override fun toString(): String {
        val sb = StringBuilder(64)
        c_2.c(this, sb)
        return a_2.q(sb.append(" id="), id, "}")
    }
}
