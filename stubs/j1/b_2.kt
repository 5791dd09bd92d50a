// Stand-in for AndroidX core ResourcesCompat.FontCallback under an obfuscated name: h = onFontRetrievalFailed.
package j1

abstract class b_2 {
    open fun h(reason: Int) {}
}
