// Stand-in for Glide's RequestListener under its obfuscated name: e = onLoadFailed, g = onResourceReady.
package x5

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import y5.e_2

interface f_2 {
    fun e(e: GlideException?, target: e_2)
    fun g(resource: Any?, model: Any, dataSource: DataSource)
}
