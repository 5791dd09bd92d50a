// Stand-in for Firebase component internals (renamed package): TaskHolder.resolve() gives the value
// a component provides, ResolvedValue stands for it.
package values

open class ResolvedValue

open class TaskHolder(@JvmField val value: Any? = null) {
    fun resolve(): Any? = value
}
