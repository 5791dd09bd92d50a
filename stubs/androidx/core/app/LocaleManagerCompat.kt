// Stand-in for AndroidX core LocaleManagerCompat: the app's locales as AppCompatDelegate stores them.
package androidx.core.app

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

object LocaleManagerCompat {
    @JvmStatic
    fun getApplicationLocales(context: Context): LocaleListCompat = LocaleListCompat(AppCompatDelegate.getApplicationLocales())
}
