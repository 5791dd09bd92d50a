// Stand-in for Google Mobile Ads SDK internals under obfuscated names (ads load nothing).
package cb

/** VideoOptions: a = start muted, b = custom controls, c = click to expand. */
class b_2 {
    @JvmField var a = false
    @JvmField var b = false
    @JvmField var c = false
}
