// Stand-in for the Install Referrer library's logger under its R8 name: x(message) logs at verbose.
package a

import android.util.Log

object a_2 {
    @JvmStatic
    fun x(message: String) {
        Log.v("InstallReferrerClient", message)
    }
}
