// Stand-in for AndroidX Activity contextaware: told when the activity's context is ready (in onCreate).
package androidx.activity.contextaware

import android.content.Context

fun interface OnContextAvailableListener {
    fun onContextAvailable(context: Context)
}
