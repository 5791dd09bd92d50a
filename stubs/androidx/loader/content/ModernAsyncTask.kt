// Stand-in for AndroidX Loader's ModernAsyncTask: only the task states the code reads.
package androidx.loader.content

abstract class ModernAsyncTask {
    enum class Status { PENDING, RUNNING, FINISHED }
}
