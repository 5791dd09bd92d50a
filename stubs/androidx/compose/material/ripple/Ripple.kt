// Stand-in for Jetpack Compose Material ripple under its obfuscated name (plain: no ripple is drawn).
package androidx.compose.material.ripple

class l_2 {
    companion object {
        /** The ripple's pending update runnable. */
        @JvmStatic fun a(ripple: l_2) {}
    }
}
