// Stand-in for AndroidX core ResourcesCompat: fonts from res/font.
package androidx.core.content.res

import android.content.Context
import android.graphics.Typeface

object ResourcesCompat {
    @JvmStatic
    fun getFont(context: Context, id: Int): Typeface? = try { context.resources.getFont(id) } catch (e: Exception) { null }
}
