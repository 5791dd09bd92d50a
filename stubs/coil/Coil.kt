// Stand-in for Coil: loads go through the synchronous Glide stand-in into the target ImageView.
package coil

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest
import com.bumptech.glide.Glide

object Coil {
    @JvmStatic
    fun imageLoader(context: Context): ImageLoader = ImageLoader(context)
}

class ImageLoader(val context: Context) {
    fun enqueue(request: ImageRequest) {
        request.target?.load(request.data)
    }
}

/** ImageView.load(data) */
fun ImageView.load(data: Any?) {
    Glide.with(context).load(data).into(this)
}
