// Stand-in for the HTTP status line that the code builds as z_2(protocol, code, message).
package androidx.appcompat.widget

import okhttp3.Protocol

class z_2(@JvmField val a: Protocol, @JvmField val b: Int, @JvmField val c: String)
