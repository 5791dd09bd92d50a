// Stand-in for AndroidX AppCompat AppCompatImageButton: the platform widget.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

open class AppCompatImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    android.widget.ImageButton(context, attrs, defStyleAttr)
