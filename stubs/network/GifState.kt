// Stand-in for Glide's GifDrawable state and frame loader under the renamed names the code uses:
// NetworkResult.state.payload is the frame loader, NetworkCheckCallback.data.buffer its GIF bytes.
package network

import java.nio.ByteBuffer

class NetworkResult(@JvmField val state: State) {
    class State(@JvmField val payload: Any?)
}

class NetworkCheckCallback(@JvmField val data: Data) {
    class Data(@JvmField val buffer: ByteBuffer)
}
