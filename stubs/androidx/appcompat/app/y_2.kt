// Stand-in for the broadcast receivers that the code creates as y_2(owner, kind).
package androidx.appcompat.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A receiver the screens register for their own broadcasts; its per-screen body is not known, so it receives quietly. */
class y_2(@JvmField val owner: Any?, @JvmField val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {}
}
