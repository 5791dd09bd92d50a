// Stand-in for AndroidX AppCompat AppCompatSeekBar: the platform widget.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

open class AppCompatSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    android.widget.SeekBar(context, attrs, defStyleAttr)
