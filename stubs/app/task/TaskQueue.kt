// Stand-in for OkHttp's concurrent TaskQueue as the project's Task copy (app.task) names it.
package app.task

open class TaskQueue(@JvmField val name: String = "")
