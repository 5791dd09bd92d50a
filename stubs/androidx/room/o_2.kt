// Stand-in for an R8-merged holder under a Room obfuscated name. The code uses it two ways: as the
// billing flow params (c = package name given, x = sub-response params, G = product params, y = extra)
// and as Crashlytics' serializable keys map (x = marked map reference, y = queued write, G = the
// writer, c = internal keys; g() schedules a write, which does nothing here).
package androidx.room

class o_2(@JvmField val kind: Int) {
    @JvmField var c: Boolean = false
    @JvmField var x: Any? = null
    @JvmField var G: Any? = null
    @JvmField var y: Any? = null

    fun g() {}
}
