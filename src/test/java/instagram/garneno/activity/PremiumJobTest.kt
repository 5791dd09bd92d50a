/*
 * Runs the premium flows from a launcher start. online gives the app a Wi-Fi network before each
 * test. close unregisters from the EventBus, tears down every screen opened through open, and
 * clears the two billing clients cached in AppConfig. home, homeOffer, specialOffer and
 * proRatioTaken each reach one place a user would go. The OFFER_START_TIME preference is
 * back-dated to choose between the countdown offer and the special offer. The unpaid test checks
 * that nothing unlocks, while the paid tests install paid billing first and finish in
 * assertKeptAndUnlocked.
 */
package instagram.garneno.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblavel.commons.billing.PurchaseEventModel
import instagram.garneno.R
import instagram.garneno.base.MyApplication
import instagram.garneno.utils.PrefsHelper
import instagram.panocut.activity.CropActivity
import instagram.panocut.activity.MainActivity
import instagram.panocut.activity.PremiumActivity
import instagram.panocut.activity.SplashActivity
import instagram.panocut.installPaidBilling
import instagram.panocut.utils.AppConfig
import instagram.panocut.waitFor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileInputStream
import java.time.Duration

/**
 * Premium from the launcher. Unpaid (the billing stand-in's answer) the offers show, a buy changes
 * nothing and restore finds nothing; with the tests' paid store a buy from the premium screen or
 * from the home offer is kept and unlocks.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by onPurchase only while this instance is registered on the EventBus, and only the
     * unpaid test registers it.
     */
    private val events = ArrayList<PurchaseEventModel>()
    /**
     * Every activity opened through open is kept here, so close can take each one through pause,
     * stop and destroy.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @Subscribe
    fun onPurchase(event: PurchaseEventModel) {
        events.add(event)
    }

    @Before
    fun online() {
        // The active network is given a Wi-Fi transport, so connectivity checks in the app find
        // one on it.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    /** The screens close, so none of them takes the next test's purchase; the products are queried anew. */
    @After
    fun close() {
        EventBus.getDefault().unregister(this)
        screens.forEach { it.pause().stop().destroy() }
        AppConfig.purchaseClient = null
        AppConfig.subscriptionClient = null
    }

    /**
     * Each second is ten rounds of 100 ms of shadow time plus 10 ms of real sleep. The default of
     * 2 gives 20 rounds: 2 s on the clock and about 200 ms of real time for background threads.
     */
    private fun idle(seconds: Long = 2) = repeat(seconds.toInt() * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10)
    }

    /**
     * Collects the text of every TextView in the tree, depth first. Buttons count too, since they
     * extend TextView.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun <T : Activity> open(screen: Class<T>, intent: Intent = Intent(app, screen)): T =
        Robolectric.buildActivity(screen, intent).also { screens.add(it) }.setup().get()

    /** A later run from the launcher: the splash opens the home screen. */
    private fun home(): MainActivity {
        // INTRO_SHOWN is set before the splash starts. The splash's next activity is awaited with
        // peek, which leaves it queued, so nextStartedActivity can then take it as the home
        // screen's intent.
        PrefsHelper(app).putBoolean("INTRO_SHOWN", true)
        open(SplashActivity::class.java)
        waitFor("home screen") { shadowOf(app).peekNextStartedActivity() != null }
        return open(MainActivity::class.java, shadowOf(app).nextStartedActivity)
    }

    /**
     * Back-dates the offer start. 47 gives now minus 169,200,000 ms, one hour before the 48 h
     * mark, and 49 gives one hour past it.
     */
    private fun offerStartedHoursAgo(hours: Long) =
        PrefsHelper(app).putLong("OFFER_START_TIME", System.currentTimeMillis() - hours * 3_600_000L)

    /** The home offer's countdown dialog, opened from the home screen's offer icon. */
    private fun homeOffer(main: MainActivity): View {
        main.binding.animationView.performClick()
        idle()
        // The dialog's decor view is returned as the root for findViewById and texts.
        return main.offerDialog!!.window!!.decorView
    }

    /** The premium screen (as the result screens open it) after the 48 h: the special offer. */
    private fun specialOffer(): View {
        val premium = open(PremiumActivity::class.java)
        idle()
        // Past 48 h the premium screen shows no offerDialog of its own. The special offer is read
        // from the latest dialog Robolectric recorded.
        assertNull(premium.offerDialog)
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Taps a Pro ratio (16:9) in the slide cropper; true when it is taken. */
    private fun proRatioTaken(): Boolean {
        // A 300×100 JPEG is served for this content Uri through the shadow content resolver, so
        // the cropper can open it as a picked image.
        val file = File(app.cacheDir, "photo.jpg")
        file.outputStream().use { Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val picked = Uri.parse("content://media/external/images/media/5")
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { FileInputStream(file) }
        val crop = open(CropActivity::class.java, Intent(app, CropActivity::class.java).putExtra("KEY_CROP_URI", picked.toString()))
        idle()
        (crop.mBinding.secondList as RecyclerView).getChildAt(0).performClick()
        idle()
        return crop.ratioAdapter!!.items[0].isSelected
    }

    @Test
    fun unpaid_offersShow_buyingChangesNothing_restoreFails() {
        EventBus.getDefault().register(this)
        val main = home()
        // 47 h puts the home offer in its last hour.
        offerStartedHoursAgo(47)
        val offer = homeOffer(main)
        // The pattern matches 00:59:00 through 00:59:59. The dialog opens right after the
        // back-dating, so only seconds of the last hour have passed.
        assertTrue(texts(offer).any { it.matches(Regex("00:59:[0-5]\\d")) })
        // This is the same control the paid home-offer test taps to buy. Here the checks below
        // expect it to change nothing.
        offer.findViewById<View>(R.id.id_015f)!!.performClick()
        idle()

        // 49 h is past the 48 h mark, so the premium screen shows the special offer.
        offerStartedHoursAgo(49)
        specialOffer().findViewById<View>(R.id.cancelText)!!.performClick()
        idle()
        // Each check looks where a purchase would show: no successful event, billing inactive, the
        // home screen's bottomLayer still visible and the Pro ratio still refused.
        assertTrue(events.none { it.isPurchaseSuccess })
        assertFalse(MyApplication.isBillingActive())
        assertEquals(View.VISIBLE, main.binding.bottomLayer.visibility)
        assertFalse(proRatioTaken())

        val settings = open(SettingsActivity::class.java)
        settings.binding.restorePurchase.performClick()
        idle()
        // The restore attempt must end in a dialog whose texts include the restore-failed message.
        assertTrue(texts(settings.dialog!!.window!!.decorView).contains(settings.getString(R.string.dialog_message_restore_failed)))
    }

    /** The purchase is kept: billing is active, the settings drop their premium row and a Pro ratio opens. */
    private fun assertKeptAndUnlocked() {
        // The paid client delivers purchases through a post on its handler, so waitFor keeps the
        // looper running until billing turns active.
        waitFor("purchase kept") { MyApplication.isBillingActive() }
        assertEquals(View.GONE, open(SettingsActivity::class.java).binding.premium.visibility)
        assertTrue(proRatioTaken())
    }

    @Test
    fun paid_buyFromPremiumScreen_isKept() {
        installPaidBilling()
        offerStartedHoursAgo(49)
        val offer = specialOffer()
        // The buy waits until AppConfig.subscriptionClient is set, which this test treats as the
        // products having been loaded.
        waitFor("products") { AppConfig.subscriptionClient != null }
        offer.findViewById<View>(R.id.cancelText)!!.performClick()
        assertKeptAndUnlocked()
    }

    @Test
    fun paid_buyFromHomeOffer_isKept() {
        installPaidBilling()
        val main = home()
        val offer = homeOffer(main)
        // The bottom layer shows before the buy, so the GONE check at the end proves the open home
        // screen reacted to the purchase.
        assertEquals(View.VISIBLE, main.binding.bottomLayer.visibility)
        // The home offer waits on purchaseClient, where the premium screen waits on
        // subscriptionClient.
        waitFor("products") { AppConfig.purchaseClient != null }
        offer.findViewById<View>(R.id.id_015f)!!.performClick()
        assertKeptAndUnlocked()
        assertEquals(View.GONE, main.binding.bottomLayer.visibility)
    }
}
