// Stand-in for Glide's GifDrawable and its frame loader under the renamed package the code uses:
// state.frameLoader is the loader, whose decoder.data is the GIF's bytes.
package app.gif

import java.nio.ByteBuffer

class GifDrawable(@JvmField val state: State) {
    class State(@JvmField val frameLoader: Any?)
}

class GifFrameSource(@JvmField val decoder: Decoder) {
    class Decoder(@JvmField val data: ByteBuffer)
}
