package instagram.garneno.activity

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
import com.android.billingclient.api.a_2
import com.oblavel.commons.billing.PurchaseEventModel
import instagram.garneno.R
import instagram.garneno.base.MyApplication
import instagram.panocut.activity.CropActivity
import instagram.panocut.activity.MainActivity
import instagram.panocut.activity.PremiumActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileInputStream
import java.time.Duration

/** Premium: unpaid (the billing stand-in's answer) stays locked; the offer runs 48 h; a test-set paid purchase unlocks. */
@RunWith(RobolectricTestRunner::class)
class PremiumJobTest {
    private val events = ArrayList<PurchaseEventModel>()

    @Subscribe
    fun onPurchase(event: PurchaseEventModel) {
        events.add(event)
    }

    @After
    fun unpaid() {
        a_2.testPaid = false
    }

    private fun idle(seconds: Long = 2) = repeat(seconds.toInt() * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10)
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    /** The premium screen shows the special offer (no offer start stored); its button buys. */
    private fun buyFromSpecialOffer() {
        Robolectric.buildActivity(PremiumActivity::class.java).setup()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelText)!!.performClick()
        idle()
    }

    private fun ratioTapped(): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "photo.jpg")
        file.outputStream().use { Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val picked = Uri.parse("content://media/external/images/media/5")
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { FileInputStream(file) }
        val crop = Robolectric.buildActivity(CropActivity::class.java,
            Intent(app, CropActivity::class.java).putExtra("KEY_CROP_URI", picked.toString())).setup().get()
        idle()
        // 16:9 is a Pro ratio
        (crop.mBinding.secondList as RecyclerView).getChildAt(0).performClick()
        idle()
        return crop.ratioAdapter!!.items[0].isSelected
    }

    @Test
    fun restoreFails_offerCountsDownFor48Hours_thenSpecialOffer() {
        online()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.restorePurchase.performClick()
        idle()
        assertTrue(settings.dialog!!.isShowing)
        assertTrue(texts(settings.dialog!!.window!!.decorView).contains(settings.getString(R.string.dialog_message_restore_failed)))

        val prefs = MyApplication.instance2!!.storeUserData
        prefs.putLong("OFFER_START_TIME", System.currentTimeMillis() - 47 * 3_600_000L)
        val offer = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        idle()
        assertTrue(offer.offerDialog!!.isShowing)
        assertTrue(texts(offer.offerDialog!!.window!!.decorView).any { it.matches(Regex("00:59:[0-5]\\d")) })

        prefs.putLong("OFFER_START_TIME", System.currentTimeMillis() - 49 * 3_600_000L)
        val late = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        idle()
        assertEquals(null, late.offerDialog)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.priceText))
    }

    @Test
    fun unpaidStaysLocked_paidPurchaseUnlocksAndHidesAds() {
        EventBus.getDefault().register(this)
        online()
        buyFromSpecialOffer()
        assertTrue(events.none { it.isPurchaseSuccess })
        assertFalse(MyApplication.isBillingActive())
        assertEquals(View.VISIBLE, Robolectric.buildActivity(SettingsActivity::class.java).setup().get().binding.premium.visibility)
        assertFalse(ratioTapped())

        a_2.testPaid = true
        buyFromSpecialOffer()
        assertTrue(events.any { it.isPurchaseSuccess })
        assertTrue(MyApplication.isBillingActive())
        assertEquals(View.GONE, Robolectric.buildActivity(SettingsActivity::class.java).setup().get().binding.premium.visibility)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.GONE, main.binding.bottomLayer.visibility)
        assertTrue(ratioTapped())
        EventBus.getDefault().unregister(this)
    }
}
