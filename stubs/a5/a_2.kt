// Stand-in for the Install Referrer library's service connection under its R8 name (never bound here).
package a5

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class a_2(@JvmField val client: Any?) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}

    override fun onServiceDisconnected(name: ComponentName?) {}
}
