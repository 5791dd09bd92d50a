// Stand-in for Google Mobile Ads SDK internals under an obfuscated package (ads load nothing).
package b7

import android.content.Context

/** Wraps the app's full-screen content callback. */
class CallbackAdapter(@JvmField val callback: v6.ContentCallback)

/** AdRequest builder: d = test device ids. */
class c2_2 {
    @JvmField val d: MutableSet<String> = HashSet()
}

/** AdRequest. */
class d2_2(@JvmField val builder: c2_2)

/** Request parcel factory. */
object a3_2 {
    @JvmStatic
    fun a(context: Context?, request: d2_2): Any = request
}

/** Flags: d.c.a(flag) reads false. */
class s_2 private constructor() {
    class Reader {
        fun a(flag: Any?): Any = false
    }

    class Holder {
        @JvmField val c = Reader()
    }

    companion object {
        @JvmField val d = Holder()
    }
}
