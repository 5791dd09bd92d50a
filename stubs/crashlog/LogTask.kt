// Stand-in for Firebase Crashlytics' breadcrumb write task (renamed package): writes nothing.
package crashlog

class LogTask(
    @JvmField val recorder: Any?,
    @JvmField val time: Long,
    @JvmField val message: String?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {}
}
