// Stand-in for AndroidX AppCompat LinearLayoutCompat: the platform widget.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

open class LinearLayoutCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    android.widget.LinearLayout(context, attrs, defStyleAttr)
