package app.graphic.ui

import v8.CompletionListener
import v8.TaskResult

/**
 * A task listener around a function, by kind: 9 is the in-app review flow's completion, which
 * hands the function a null result.
 */
class Action(val function: Any?, val kind: Int) : CompletionListener {
    override fun onComplete(task: TaskResult) {
        when (kind) {
            9 -> (function as (Any?) -> Any?)(null)
        }
    }
}
