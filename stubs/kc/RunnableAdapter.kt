// Stand-in for an R8-merged measurement runnable under a short package: runs target when it is a Runnable.
package kc

class RunnableAdapter(@JvmField val kind: Int) : Runnable {
    @JvmField var target: Any? = null

    override fun run() {
        (target as? Runnable)?.run()
    }
}
