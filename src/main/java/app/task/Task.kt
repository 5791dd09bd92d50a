package app.task

abstract class Task(
    val name: String,
    val daemon: Boolean
) {
    var nextRunTime = -1L

    var pool: TaskQueue? = null

    /**
     * Runs the task and returns the delay in nanoseconds until it should run again, or -1 when it
     * should not run again.
     */
    abstract fun runTask(): Long

    /**
     * Final, so every task prints as its name.
     */
    final override fun toString(): String {
        return name
    }
}
