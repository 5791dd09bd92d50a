// Stand-in for AndroidX AppCompat AppCompatTextView: the platform widget.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

open class AppCompatTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    android.widget.TextView(context, attrs, defStyleAttr)
