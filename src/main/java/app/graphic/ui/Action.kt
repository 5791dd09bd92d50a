package app.graphic.ui

import v8.CompletionListener
import v8.TaskResult
import java.util.concurrent.Callable

/**
 * A task listener around a function, by kind: 9 is the in-app review flow's completion, which
 * hands the function a null result; 25 is a crash report task chained after the worker's tail,
 * which runs its callable. Kind 17 is a step a scheduler puts on its serial queue.
 */
class Action(val function: Any?, val kind: Int) : CompletionListener, Runnable {
    override fun onComplete(task: TaskResult) {
        when (kind) {
            9 -> (function as (Any?) -> Any?)(null)
            25 -> (function as Callable<*>).call()
        }
    }

    override fun run() {
    }
}
