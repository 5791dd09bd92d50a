/*
 * Drives SplashActivity with Robolectric and checks which screen it opens, using the app's private
 * preferences file as the only state shared with the app. Each launch builds the splash with
 * setup(), drains the main looper and takes the next started intent from the splash's shadow. The
 * first test starts without the INTRO_SHOWN flag, clicks through the intro and expects the flag
 * set. The second test writes the flag before the splash is built.
 */
package instagram.panocut

import android.content.Context
import android.os.Looper
import instagram.panocut.activity.IntroActivity
import instagram.panocut.activity.MainActivity
import instagram.panocut.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start as the host runs it: the launcher activity routes a first run to the intro, whose button
 * walks its five pages and then opens the home screen; a later run goes straight home.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Opens the same private preferences file the app uses, so a test can read or seed
     * INTRO_SHOWN.
     */
    private fun prefs() = org.robolectric.RuntimeEnvironment.getApplication()
        .getSharedPreferences("instagram_panocut", Context.MODE_PRIVATE)

    private fun launchSplash(): android.content.Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the work the splash posted to the main looper; until it runs, no start is recorded
        // and nextStartedActivity would be null.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstRunWalksTheIntroToHome() {
        val next = launchSplash()
        assertEquals(IntroActivity::class.java.name, next.component!!.className)

        val intro = Robolectric.buildActivity(IntroActivity::class.java, next).setup().get()
        // Pages are numbered 0 to 4, and each click advances one page, so four clicks end on page
        // 4.
        for (page in 0 until 4) {
            intro.binding.button.performClick()
            assertEquals(page + 1, intro.binding.pager.currentItem)
        }
        // A fifth click on the last page leaves the intro instead of paging.
        intro.binding.button.performClick()
        // The flag must be stored by this click, because a later run relies on it to skip the
        // intro.
        assertTrue(prefs().getBoolean("INTRO_SHOWN", false))
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun laterRunGoesHome() {
        // commit() writes synchronously, so the flag is stored before the splash reads it.
        prefs().edit().putBoolean("INTRO_SHOWN", true).commit()
        assertEquals(MainActivity::class.java.name, launchSplash().component!!.className)
    }
}
