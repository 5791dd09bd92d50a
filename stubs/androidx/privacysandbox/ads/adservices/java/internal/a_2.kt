// Stand-in for helpers that R8 merged under this obfuscated name: the Compose node helper and Kotlin string-building helpers.
package androidx.privacysandbox.ads.adservices.java.internal

object a_2 {
    @JvmStatic fun z(hash: Int, composer: Any?, key: Int, setter: Any?) {}

    /** Marks an access the shrinker removed; the caller throws right after. */
    @JvmStatic fun B(value: Any?) {}

    /** first + a + second + b + third. */
    @JvmStatic fun i(a: Int, b: Int, first: String, second: String, third: String): String = first + a + second + b + third

    /** prefix + value + suffix. */
    @JvmStatic fun j(value: Int, prefix: String?, suffix: String?): String = prefix + value + suffix

    @JvmStatic fun n(a: String?, b: String?, c: String?): String = a + b + c

    /** Appends value and the closing char, and gives the text. */
    @JvmStatic fun o(sb: StringBuilder, value: Any?, end: Char): String = sb.append(value).append(end).toString()

    /** Appends value and the closing text, and gives the text. */
    @JvmStatic fun q(sb: StringBuilder, value: Any?, end: String?): String = sb.append(value).append(end).toString()
}
