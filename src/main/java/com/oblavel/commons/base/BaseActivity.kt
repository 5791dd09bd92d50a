/*
 * Applies LanguageManager's language settings to the activity on create and on restart, and
 * records whether the current locale is right-to-left. onCreate registers the instance with
 * SafeCasts and stores it in currentActivity before reading the locale. onRestart calls getState
 * and reapplies the language before the superclass runs. Most companion helpers act only when a
 * value from StateProvider, SafeCasts or BillingUtils passes a threshold, and otherwise return
 * null, false or nothing.
 */
package com.oblavel.commons.base

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.g
import androidx.fragment.app.n0_2
import com.google.android.gms.internal.measurement.w_2
import com.oblavel.commons.billing.BillingUtils
import com.oblavel.commons.languages.LanguageManager
import okhttp3.internal.cache.CacheHelper
import app.services.error.SafeCasts
import app.services.error.StateProvider
import java.util.ArrayList
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {

    var currentActivity:BaseActivity ?= null
    var contentDelegate : g?= null
    var isRightToLeft = false

    // Fails like an uninitialized lateinit property when no activity is available
    val activity: Activity
        get() {
            val current = SafeCasts.asBaseActivity(this)
            // If checkInitialized returns instead of throwing (CacheHelper level above 0), the
            // NullPointerException still stops the getter from returning null.
            if (current == null) {
                checkInitialized(StateProvider.decode(encryptedTableOrNull(), 0, 9, 483))
                throw NullPointerException()
            }
            return current
        }

    val eventLogger = w_2(this, n0_2(4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SafeCasts.register(this)
        currentActivity = this
        // checkRtl casts its argument to Locale, so the locale must be non-null whenever
        // BillingUtils.getMaskedConstant() is positive.
        isRightToLeft = checkRtl(getCurrentLocale())
        // applyTheme runs when getMaskedConstant() is 0 or more, but checkRtl needs it above 0.
        // With a value of exactly 0 the language is applied while isRightToLeft stays false. The
        // result of getActivityFrom must be an Activity on that path, or the cast throws.
        applyTheme(BillingUtils.getActivityFrom(this))
    }

    override fun onRestart() {
        getState()
        applyTheme(BillingUtils.getActivityFrom(this))
        super.onRestart()
    }
    companion object {
        private val encryptedTable = shortArrayOf(398, 418, 384, 407, 394, 405, 394, 407, 410)

        @JvmStatic
        fun encryptedTableOrNull(): ShortArray? {
            return if (StateProvider.current() > 0) encryptedTable else null
        }

        @JvmStatic
        fun getCurrentLocale(): Locale? {
            if (SafeCasts.getFlag() > 0) {
                return LanguageManager.getCurrentLocale()
            }
            return null
        }

        @JvmStatic
        fun checkRtl(applier: Any?): Boolean {
            if (BillingUtils.getMaskedConstant() > 0) {
                return LanguageManager.isRtlLanguage(applier as Locale)
            }
            return false
        }

        @JvmStatic
        fun applyTheme(dispatcher: Any?) {
            if (BillingUtils.getMaskedConstant() >= 0) {
                LanguageManager.applyLanguage(dispatcher as Activity)
            }
        }

        @JvmStatic
        fun checkInitialized(propertyName: Any?) {
            // The String cast happens only while building the message, so a non-String name fails
            // with ClassCastException only on the throwing path.
            if (CacheHelper.getLevel() <= 0) {
                throw UninitializedPropertyAccessException(
                    "lateinit property " + (propertyName as String) + " has not been initialized"
                )
            }
        }

        @JvmStatic
        fun getState(): ArrayList<*>? {
            // Unlike encryptedTableOrNull, a StateProvider value of exactly 0 still returns the
            // LanguageManager list.
            return if (StateProvider.current() >= 0) LanguageManager.languages else null
        }

    }

}
