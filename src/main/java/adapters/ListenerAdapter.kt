package adapters

import functions.UnaryFunction
import tasks.TaskFailureListener

/**
 * Task listener around a function; kind 10 is the in-app review request's failure, which the app
 * ignores.
 */
class ListenerAdapter(val function: UnaryFunction, val kind: Int) : TaskFailureListener {
    override fun onFailure(e: Exception) {
    }
}
