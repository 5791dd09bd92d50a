// Stand-in for Coil's ImageRequest (and its Options under the obfuscated name k_2: a = context).
package coil.request

import android.content.Context
import android.widget.ImageView

class ImageRequest private constructor(val context: Context, val data: Any?, val target: ImageView?) {
    class Builder(private val context: Context) {
        private var data: Any? = null
        private var target: ImageView? = null

        fun data(data: Any?): Builder = apply { this.data = data }
        fun target(imageView: ImageView): Builder = apply { target = imageView }
        fun build(): ImageRequest = ImageRequest(context, data, target)
    }
}

open class k_2(@JvmField val a: Context)
