// Stand-in for Google Mobile Ads SDK internals under obfuscated names (ads load nothing).
package s8

/** The background native-ad load: does nothing. */
class x1_2(@JvmField val loader: Any?, @JvmField val kind: Int, @JvmField val request: Any?, @JvmField val flag: Boolean) : Runnable {
    override fun run() {}
}
