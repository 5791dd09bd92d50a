// Stand-in for AndroidX AppCompatDelegate: the default night mode and the application locales, stored and applied.
package androidx.appcompat.app

import android.app.Activity
import android.app.LocaleManager
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList

/** AppCompatDelegate under the name the code uses. */
open class g(@JvmField val activity: Activity?)

class AppCompatDelegate(activity: Activity?) : g(activity) {
    companion object {
        const val MODE_NIGHT_FOLLOW_SYSTEM = -1
        const val MODE_NIGHT_UNSPECIFIED = -100
        const val MODE_NIGHT_NO = 1
        const val MODE_NIGHT_YES = 2

        private var nightMode = MODE_NIGHT_UNSPECIFIED
        private var locales: LocaleList = LocaleList.getEmptyLocaleList()

        /** The application context the stored settings are applied to; set by the first activity. */
        private var context: Context? = null

        @JvmStatic
        fun getDefaultNightMode(): Int = nightMode

        /** Stores the mode and applies it as the UI night mode of the app's resources. */
        @JvmStatic
        fun setDefaultNightMode(mode: Int) {
            nightMode = mode
            context?.let { applyTo(it) }
        }

        @JvmStatic
        fun getApplicationLocales(): LocaleList = locales

        /** Stores the locales and applies them to the app's resources (and to LocaleManager on API 33+). */
        @JvmStatic
        fun setApplicationLocales(list: LocaleList) {
            locales = list
            val app = context ?: return
            if (Build.VERSION.SDK_INT >= 33) {
                (app.getSystemService(Context.LOCALE_SERVICE) as? LocaleManager)?.applicationLocales = list
            }
            applyTo(app)
        }

        /** Called as an activity is created: remembers the app and applies the stored settings to it and to the activity. */
        internal fun attach(activity: Activity) {
            if (context == null) context = activity.applicationContext
            context?.let { applyTo(it) }
            applyTo(activity)
        }

        private fun applyTo(target: Context) {
            val res = target.resources
            val config = Configuration(res.configuration)
            val night = when (nightMode) {
                MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
                MODE_NIGHT_NO -> Configuration.UI_MODE_NIGHT_NO
                MODE_NIGHT_UNSPECIFIED -> null
                else -> (target.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.let {
                    if (it.nightMode == UiModeManager.MODE_NIGHT_YES) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
                }
            }
            if (night != null) config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or night
            if (!locales.isEmpty) config.setLocales(locales)
            @Suppress("DEPRECATION")
            res.updateConfiguration(config, res.displayMetrics)
        }
    }
}

/** setApplicationLocales as the code calls it: q_2.l(locales). */
object q_2 {
    @JvmStatic
    fun l(locales: LocaleList) = AppCompatDelegate.setApplicationLocales(locales)
}
