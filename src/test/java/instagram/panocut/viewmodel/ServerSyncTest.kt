/*
 * Starts a ContentServer on port 0, so it takes any free port, serving the JSON stub. The
 * panocut.server system property points the app at it. MainActivity is built, and the test waits
 * on stored preferences until the start's calls have landed. It then checks saved settings, the
 * update dialog, geo fields, and that a second start does not send install again. Finally, with
 * the server stopped, a new SplashViewModel must reach ErrorResult while stored settings stay.
 */
package instagram.panocut.viewmodel

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import instagram.garneno.base.MyApplication
import instagram.panocut.R
import instagram.panocut.activity.MainActivity
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.AnalyticsEvent.ErrorResult
import server.ContentServer

/** The start's server calls against stubs/server on a free local port, then with the server down. */
@RunWith(RobolectricTestRunner::class)
class ServerSyncTest {

    /**
     * Alternates main-looper idling with 20 ms sleeps for up to 10 s. On timeout it returns
     * silently, and the following assertions report the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun startStoresSettingsGeoAndInstall_thenGoesOnOffline() {
        val server = ContentServer(0, Paths.get("stubs/server/data.json"))
        // Set before MainActivity is built so the start reads this url.
        System.setProperty("panocut.server", server.baseUrl())
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val app = MyApplication.instance2!!
            val prefs = app.storeUserData
            // Waiting on PRIVACY_URL means the settings reply has been stored.
            waitUntil { prefs.getString("PRIVACY_URL") != "" }
            assertEquals("feedback@app.example", prefs.getString("FEEDBACK_MAIL"))
            assertEquals("https://app.example/privacy", prefs.getString("PRIVACY_URL"))
            // app_ver 143 > 142: the optional update prompt
            assertTrue(app.isNewVersionAvailable(false))
            assertTrue(activity.dialog!!.isShowing)
            assertEquals(activity.getString(R.string.home_update_message),
                activity.dialog!!.findViewById<TextView>(R.id.dialogMessage)!!.text.toString())

            // The start looks up the country, then reports the install once
            waitUntil { prefs.getBoolean("key_is_install_data_send") }
            assertEquals("in", prefs.getString("country_code"))
            assertEquals("Gujarat", prefs.getString("state_name"))
            assertEquals("Surat", prefs.getString("city_name"))
            Robolectric.buildActivity(MainActivity::class.java).setup()
            // Twenty rounds of idle plus 25 ms give any second install request time to arrive
            // before counting.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
            // server.calls records each endpoint hit; install must appear exactly once across both
            // starts.
            assertEquals(1, server.calls.count { it == "install" })
            assertEquals("in", server.lastForms["install"]!!["country_code"])
        } finally {
            // The finally block stops the server even after a failed assertion; the offline part
            // below needs it down.
            server.stop()
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = ViewModelProvider(activity)[SplashViewModel::class.java]
        // With nothing listening, the splash state ends as ErrorResult.
        waitUntil { splash.state.value is ErrorResult }
        assertEquals("Network Failure", (splash.state.value as ErrorResult).error)
        assertFalse(activity.isFinishing)
        // Settings stored by the earlier run survive the failed start.
        assertEquals("feedback@app.example", MyApplication.instance2!!.storeUserData.getString("FEEDBACK_MAIL"))
    }
}
