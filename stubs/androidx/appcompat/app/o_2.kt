// Stand-in for AndroidX AppCompat's serial executor: runs queued tasks one after another; a() starts the next.
package androidx.appcompat.app

import java.util.ArrayDeque
import java.util.concurrent.Executor

class o_2(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(Runnable {
            try { command.run() } finally { a() }
        })
        if (active == null) a()
    }

    @Synchronized
    fun a() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
