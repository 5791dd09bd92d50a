package counter

import instagram.garneno.utils.PrefsHelper
import instagram.panocut.utils.AppConfig

/**
 * How many times the app was opened (the count SplashActivity keeps); the screens load
 * interstitials for the first few opens and banners after.
 */
class AdCounter(val prefs: PrefsHelper, val kind: Int) {
    fun getCount(): Int = prefs.getInt(AppConfig.appOpenCountKey)
}
