// Stand-in for AndroidX AppCompat AppCompatEditText: the platform widget.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

open class AppCompatEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    android.widget.EditText(context, attrs, defStyleAttr)
