package wf

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import instagram.garneno.views.collage.CollageOperationView

/**
 * Shows a loaded photo as the collage background; blur is the blur amount asked for.
 */
class BackgroundLoadCallback(val view: CollageOperationView, val blur: Float) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view.setBackground(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
