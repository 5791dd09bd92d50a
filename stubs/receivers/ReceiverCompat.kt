// Stand-in for AndroidX ContextCompat.registerReceiver under the renamed extension the code uses (not exported).
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

fun Context.registerReceiverCompat(receiver: BroadcastReceiver?, filter: IntentFilter): Intent? =
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
