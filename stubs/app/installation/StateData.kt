// Stand-in for Firebase Crashlytics' breadcrumb handler (renamed as the code names it): recorder keeps
// its start time and a worker queue that drops what it is given.
package app.installation

class StateData(@JvmField val recorder: Recorder) {
    class Recorder(@JvmField val startTime: Long) {
        @JvmField val workers = Workers()
    }

    class Workers {
        @JvmField val queue = Queue()
    }

    class Queue {
        fun submit(task: Runnable): Any? = null
    }
}
