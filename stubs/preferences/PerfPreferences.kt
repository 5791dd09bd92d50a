// Stand-in for Firebase Performance's device cache (renamed package): the shared preferences it opens lazily.
package preferences

import android.content.SharedPreferences

class PerfPreferences {
    @JvmField @Volatile var sharedPreferences: SharedPreferences? = null
}
