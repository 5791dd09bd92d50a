/*
 * Handles the result of a language picker for the settings screen and, separately, releases a
 * referral client's service binding for the main screen. The result handler reads a LanguageItem
 * by a method that depends on API level, stores its code and name, hands the code on, and restarts
 * the settings activity without a transition.
 */
package instagram.garneno.activity

import instagram.panocut.activity.MainActivity
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResult
import com.oblavel.commons.languages.LanguageItem
import instagram.garneno.base.BaseActivity

class LanguageResultHandler(val host: BaseActivity) : com.oblavel.commons.base.b_2 {
    /**
     * Acts only for state 0 and only while IS_REFERRAL_SENT is false; the flag is stored as true
     * before the unbind, so later calls skip the block.
     */
    fun unbindReferralService(state: Int) {
        if (state == 0) {
            val mainActivity = host as MainActivity
            val irc = mainActivity.referrerClient
            if (irc != null && irc.c() && !mainActivity.mStoreUserData.getBoolean("IS_REFERRAL_SENT")) {
                mainActivity.mStoreUserData.putBoolean("IS_REFERRAL_SENT", true)
                val irc2 = mainActivity.referrerClient
                if (irc2 != null && irc2.c()) {
                    val client = mainActivity.referrerClient!!
                    client.b = 3
                    // unbindService is called only when e is non-null, and e is nulled afterward,
                    // so the same connection is not unbound twice.
                    if (client.e as a5.a_2? != null) {
                        a.a_2.x("Unbinding from service.")
                        (client.c as Context).unbindService(client.e as a5.a_2)
                        client.e = null
                    }
                    client.d = null
                }
            }
        }
    }

    override fun b(value: Any?) {
        val result = value as ActivityResult
        // Results other than RESULT_OK, or results without the KEY_RETURN_LANGUAGE_DATA extra, are
        // ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null && intent.hasExtra("KEY_RETURN_LANGUAGE_DATA")) {
                val extras = intent.extras
                var languageItem: LanguageItem? = null
                if (extras != null) {
                    // On older versions getSerializable is used with an as? cast, so a value of
                    // the wrong type yields null and nothing is changed.
                    languageItem = if (Build.VERSION.SDK_INT >= 33) {
                        androidx.activity.q_2.D(extras) as LanguageItem?
                    } else {
                        extras.getSerializable("KEY_RETURN_LANGUAGE_DATA") as? LanguageItem
                    }
                }
                if (languageItem != null) {
                    host.mStoreUserData.putString("DEFAULT_LANGUAGE", languageItem.languageCode)
                    host.mStoreUserData.putString("DEFAULT_LANGUAGE_NAME", languageItem.languageName)
                    androidx.appcompat.app.q_2.l(o1.e_2.a(languageItem.languageCode))
                    // host must be a SettingsActivity here; finishing it and starting the same
                    // intent with transitions set to 0 recreates the screen so the new language
                    // shows.
                    val settingsActivity = host as SettingsActivity
                    settingsActivity.finish()
                    val intent2 = settingsActivity.activity.intent
                    settingsActivity.overridePendingTransition(0, 0)
                    settingsActivity.startActivity(intent2)
                }
            }
        }
    }
}
