// Stand-in for Google datatransport's event store under an R8 name: g(section) runs a critical
// section; nothing is stored here.
package q6

open class j {
    fun g(section: Any?): Any? = null
}
