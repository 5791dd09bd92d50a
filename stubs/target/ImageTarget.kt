// Stand-in for Glide's CustomTarget under a renamed class (onResourceReady takes a renamed Transition).
package target

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import transition.ImageTransition

abstract class ImageTarget : CustomTarget<Any?>() {
    abstract fun onResourceReady(resource: Any?, transition: ImageTransition?)

    override fun onResourceReady(resource: Any?, transition: Transition<in Any?>?) = onResourceReady(resource, transition as? ImageTransition)
}
