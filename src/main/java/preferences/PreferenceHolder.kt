package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preference file (package name with dots as underscores, lowercased), as PrefsHelper
 * names it.
 */
open class PreferenceHolder(context: Context?) {
    val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(
        context.packageName.replace('.', '_').lowercase(), Context.MODE_PRIVATE
    )

    fun putString(key: String, value: String) {
        sharedPreferences?.edit()?.putString(key, value)?.apply()
    }
}
