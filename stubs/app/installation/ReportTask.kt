// Stand-in for Firebase Crashlytics' uncaught-exception report task (renamed as the code names it):
// writes no report.
package app.installation

import java.util.concurrent.Callable

class ReportTask(
    @JvmField val core: Any?,
    @JvmField val timestamp: Long,
    @JvmField val error: Throwable?,
    @JvmField val thread: Thread?,
    @JvmField val settings: Any?,
) : Callable<Any?> {
    override fun call(): Any? = null
}
