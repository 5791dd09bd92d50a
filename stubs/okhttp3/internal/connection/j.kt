// Stand-in for OkHttp's RealConnection under its obfuscated name.
package okhttp3.internal.connection

import java.net.Socket

open class j {
    /** socket */
    @JvmField var d: Socket? = null
    /** noNewExchanges */
    @JvmField var j_2: Boolean = false
    /** calls */
    @JvmField val p: MutableList<Any> = ArrayList()
    /** idleAtNs */
    @JvmField var q: Long = Long.MAX_VALUE

    /** noNewExchanges() */
    @Synchronized
    fun k() {
        j_2 = true
    }
}
