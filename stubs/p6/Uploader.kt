// Stand-in for Google datatransport's uploader under R8 names: g = uploader (a context, c backend
// registry, d work scheduler, f event store; a(context, attempt) uploads nothing), d_2 = its
// "schedule for later" critical section.
package p6

import android.content.Context

class g() {
    lateinit var a: Context
    @JvmField var c: Any? = null
    @JvmField val d: Scheduler = Scheduler()
    @JvmField var f: Any? = q6.j()

    fun a(context: j6.i, attempt: Int) {}

    class Scheduler {
        fun a(context: j6.i, attempt: Int, force: Boolean) {}
    }
}

class d_2(@JvmField val uploader: g, @JvmField val context: j6.i, @JvmField val attempt: Int)
