// Stand-in for an R8-merged datatransport critical section (registry, kind).
package bf

class c_2(@JvmField val target: Any?, @JvmField val kind: Int)
