/*
 * Ties an ImageView's animated drawable to a lifecycle. onStart and onStop set the shared running
 * flag and then call updateAnimation, which starts or stops the drawable only when it implements
 * Animatable. setDrawable stops the outgoing animation before the swap, so the new drawable
 * follows the current flag. Equality and hash use only the image view.
 */
package app.animation

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AnimatedImageLifecycleObserver(
    val imageView: ImageView
) : DefaultLifecycleObserver {

    var running = false

    fun updateAnimation() {
        val drawable = this.imageView.drawable as? Animatable ?: return
        if (this.running) drawable.start() else drawable.stop()
    }

    fun setDrawable(drawable: Drawable?) {
        (this.imageView.drawable as? Animatable)?.stop()
        this.imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun onStart(owner: LifecycleOwner) {
        this.running = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        this.running = false
        updateAnimation()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimatedImageLifecycleObserver) return false
        if (this.imageView != other.imageView) return false
        return true
    }

    override fun hashCode(): Int = this.imageView.hashCode()
}
