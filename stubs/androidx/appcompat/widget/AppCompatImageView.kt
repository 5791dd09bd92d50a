// Stand-in for AndroidX AppCompat AppCompatImageView: the platform widget.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

open class AppCompatImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    android.widget.ImageView(context, attrs, defStyleAttr)
