package com.oblavel.commons.languages

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * The app's languages (filled by MyApplication) and the locale chosen through
 * AppCompatDelegate.setApplicationLocales.
 */
object LanguageManager {

    @JvmStatic
    val languages: ArrayList<LanguageItem> = ArrayList()

    /**
     * The first application locale, or the default locale when none is set.
     */
    @JvmStatic
    fun getCurrentLocale(): Locale? {
        val locales = AppCompatDelegate.getApplicationLocales()
        return if (locales.isEmpty) Locale.getDefault() else locales.get(0)
    }

    /**
     * True when the current locale is still the given one (captured before a restart).
     */
    @JvmStatic
    fun isSameLocale(locale: Locale?): Boolean = getCurrentLocale() == locale

    @JvmStatic
    fun isRtlLanguage(locale: Locale?): Boolean =
        locale != null && TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL

    /**
     * Lays the activity's window out in the direction of the current language.
     */
    @JvmStatic
    fun applyLanguage(activity: Activity) {
        activity.window.decorView.layoutDirection =
            if (isRtlLanguage(getCurrentLocale())) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }
}
