// Stand-in for the AndroidX direct executor (privacy-sandbox measurement) under the renamed name the code uses: runs each task at once.
package executors

import java.util.concurrent.Executor

class DirectExecutor(@JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
