// Stand-in for Firebase Crashlytics' ordered worker (renamed package): tasks chain on tail under lock.
package worker

import java.util.concurrent.Executor

class SettingsCache {
    @JvmField val lock = Any()
    @JvmField var tail: tasks.Task = tasks.Task().also { it.setResult(null) }
    @JvmField val executor: Executor = Executor { it.run() }
}
