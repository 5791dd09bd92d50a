// Stand-in for Google Mobile Ads SDK internals under obfuscated names (ads load nothing).
package a5

/** LoadAdError: code 3 is "no fill". */
open class AdFailure(@JvmField val code: Int, @JvmField val message: String)
