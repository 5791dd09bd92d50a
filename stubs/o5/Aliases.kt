// Stand-in for Glide's bitmap resource package under its obfuscated names.
package o5

typealias j = com.bumptech.glide.load.resource.bitmap.CenterCrop
typealias h_2 = com.bumptech.glide.load.resource.bitmap.CenterInside

/** DownsampleStrategy values. */
class m_2 private constructor() {
    companion object {
        @JvmField val c = m_2()
        @JvmField val d = m_2()
        @JvmField val g = m_2()
    }
}

/** Downsampler options. */
class o_2 private constructor() {
    companion object {
        @JvmField val i_2 = o_2()
    }
}
