// Stand-in for AndroidX ContextCompat.registerReceiver under an obfuscated name.
package xa

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

object t1_2 {
    /** registerReceiver(context, receiver, filter): app-internal broadcasts, not exported. */
    @JvmStatic
    fun x(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }
}
