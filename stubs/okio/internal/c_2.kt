// Stand-in for okio's internal Path helper (commonToPath) under its obfuscated name.
package okio.internal

import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath

object c_2 {
    @JvmStatic
    fun d(buffer: Buffer, normalize: Boolean): Path = buffer.readUtf8().toPath(normalize)
}
