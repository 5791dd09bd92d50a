// Stand-in for Glide's Target (e_2) and CustomTarget (b_2) under their obfuscated names:
// f = onResourceReady, k = onLoadCleared.
package y5

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

interface e_2

abstract class b_2 : CustomTarget<Any?>(), e_2 {
    abstract fun f(value: Any?, transition: z5.c_2?)
    abstract fun k(placeholder: Drawable?)

    override fun onResourceReady(resource: Any?, transition: Transition<in Any?>?) = f(resource, transition as? z5.c_2)
    override fun onLoadCleared(placeholder: Drawable?) = k(placeholder)
}
