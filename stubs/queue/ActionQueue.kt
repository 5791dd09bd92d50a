// Stand-in for a library serial task queue (renamed package): runs each enqueued runnable in order.
package queue

class ActionQueue {
    private val pending = ArrayDeque<Any?>()

    @Synchronized
    fun enqueue(task: Any?) {
        pending.addLast(task)
        while (pending.isNotEmpty()) (pending.removeFirst() as? Runnable)?.run()
    }
}
