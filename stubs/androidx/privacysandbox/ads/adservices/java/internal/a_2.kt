// Stand-in for the Compose node helper (set composite key hash) merged under this obfuscated name.
package androidx.privacysandbox.ads.adservices.java.internal

object a_2 {
    @JvmStatic fun z(hash: Int, composer: Any?, key: Int, setter: Any?) {}
}
