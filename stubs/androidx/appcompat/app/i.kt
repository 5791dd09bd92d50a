// Stand-in for AndroidX activity context listeners that the code creates as i(activity, kind).
package androidx.appcompat.app

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener

/** Told when the activity's context is ready (the injection step); the stand-in has nothing to inject. */
class i(@JvmField val activity: Any?, @JvmField val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {}
}
