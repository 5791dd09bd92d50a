// Stand-in for AndroidX ContextCompat.getDrawable under the renamed name the code uses.
package resources

import android.content.Context
import android.graphics.drawable.Drawable

object DrawableResources {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)
}
