/*
 * Checks each settings row against values stored before the screen starts. Preferences written
 * through storeUserData supply the feedback address, the privacy address, a device token and a
 * JSON share payload. One activity is then tapped row by row, and each started intent or stored
 * value is checked. Each nextStartedActivity call removes the intent it returns, so every check
 * reads only the latest row's intent.
 */
package instagram.garneno.activity

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.oblavel.commons.languages.LanguageItem
import instagram.garneno.base.MyApplication
import instagram.panocut.R
import instagram.panocut.activity.WebViewActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Settings: dark mode, feedback mail, privacy page, app sharing and language, from the stored settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    @Test
    fun settingsStoresThemeAndLanguage_buildsFeedbackMail_opensPrivacyPage() {
        // storeUserData belongs to the running application, so the values put here are the ones
        // SettingsActivity reads.
        val prefs = MyApplication.instance2!!.storeUserData
        prefs.putString("FEEDBACK_MAIL", "feedback@app.example")
        prefs.putString("PRIVACY_URL", "https://app.example/privacy")
        prefs.putString("ANDROID_DEVICE_TOKEN", "token-1")
        // The share row's text and link come from data.shareapp in this JSON.
        prefs.putString("RESPONSE_EXTRA_CONTENTS", """{"data":{"shareapp":{"link":"https://app.example/share","text":"Split your panoramas"}}}""")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        // The rows ignore taps in their first 400 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // One tap from a fresh start stores IS_DARK and sets the UiModeManager's application night
        // mode to yes.
        activity.binding.theme.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("IS_DARK", prefs.getString("CURRENT_MODE"))
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(activity.getSystemService(UiModeManager::class.java)).applicationNightMode)

        activity.binding.feedback.performClick()
        // Feedback goes through a chooser. The mail intent is its EXTRA_INTENT, and its
        // EXTRA_EMAIL array holds only the stored address.
        val mail = shadow.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertArrayEquals(arrayOf("feedback@app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))

        activity.binding.privacyPolicy.performClick()
        val page = shadow.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://app.example/privacy", page.getStringExtra("url"))
        // Building the web screen from the same intent shows that the url extra is what its
        // WebView loads.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals("https://app.example/privacy", shadowOf(web.findViewById<WebView>(R.id.id_04a5)).lastLoadedUrl)

        activity.binding.shareApp.performClick()
        val share = shadow.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The expected text is the share text, a space, two newlines, the link and a trailing
        // space. Any change in how the two parts are joined fails this assert.
        assertEquals("Split your panoramas \n\nhttps://app.example/share ", share.getStringExtra(Intent.EXTRA_TEXT))

        activity.binding.language.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadow.nextStartedActivityForResult
        assertEquals("com.oblavel.commons.languages.LanguageActivity", picker.intent.component!!.className)
        // The language screen itself is not run here. A LanguageItem for de is fed back as its
        // result.
        val picked = Intent().putExtra("KEY_RETURN_LANGUAGE_DATA", LanguageItem("Deutsch", "de", "German", true))
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, picked)
        // Taking the result stores de, switches LanguageManager's current locale, and starts
        // SettingsActivity again.
        assertEquals("de", prefs.getString("DEFAULT_LANGUAGE"))
        assertEquals("de", com.oblavel.commons.languages.LanguageManager.getCurrentLocale()!!.language)
        assertEquals(SettingsActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }
}
