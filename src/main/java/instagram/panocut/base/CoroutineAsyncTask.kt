/*
 * Runs AsyncTask-style callbacks on coroutines. execute calls onPreExecute directly, then passes
 * e0_2.o, with o0_2.a, a block that runs doInBackground. That block hands the result to a nested
 * e0_2.o call with l_2.a, which calls onPostExecute only if isCancelled is still false.
 * publishProgress and cancel deliver their callbacks through the same l_2.a call.
 */
package instagram.panocut.base

import kotlinx.coroutines.c1_2
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.o0_2
import kotlinx.coroutines.w1_2
import app.coroutines.l_2

abstract class CoroutineAsyncTask<Params, Progress, Result> {
    var job: w1_2? = null
    var isCancelled = false
    var isCompleted = false

    abstract fun doInBackground(vararg params: Params): Result

    fun execute(vararg params: Params) {
        isCompleted = false
        onPreExecute()
        job = e0_2.o(c1_2.c, o0_2.a, null, { _: Any?, _: Any? ->
            val result = doInBackground(*params)
            e0_2.o(c1_2.c, l_2.a, null, { _: Any?, _: Any? -> if (!isCancelled) onPostExecute(result) }, 2)
        }, 2)
    }

    open fun onPreExecute() {}

    open fun onPostExecute(result: Result) {}

    fun publishProgress(vararg values: Progress) {
        e0_2.o(c1_2.c, l_2.a, null, { _: Any?, _: Any? -> onProgressUpdate(*values) }, 2)
    }

    open fun onProgressUpdate(vararg values: Progress) {}

    fun cancel() {
        // Only the first cancel schedules onCancelled, because later calls find isCancelled
        // already true and return.
        if (!isCancelled) {
            isCancelled = true
            e0_2.o(c1_2.c, o0_2.a, null, { _: Any?, _: Any? ->
                e0_2.o(c1_2.c, l_2.a, null, { _: Any?, _: Any? -> onCancelled() }, 2)
            }, 2)
        }
    }

    open fun onCancelled() {}
}
