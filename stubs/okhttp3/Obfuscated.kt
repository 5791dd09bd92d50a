// Stand-in for OkHttp names under their obfuscated names (Call.Factory, MediaType.get, Headers.Builder, HttpUrl holder).
package okhttp3

import okhttp3.MediaType.Companion.toMediaType

typealias d_2 = Call.Factory

object m_2 {
    /** MediaType.get(string); throws IllegalArgumentException when it doesn't parse. */
    @JvmStatic
    fun e(string: String): MediaType = string.toMediaType()
}

/** Headers.Builder: c = addLenient(name, value), d = build(). */
class o_2(kind: Int) {
    private val builder = Headers.Builder()

    fun c(name: String, value: String): o_2 {
        builder.add(name, value)
        return this
    }

    fun d(): Headers = builder.build()
}

/** An URL holder; i is the URL string. */
class r_2(@JvmField val i: String)
