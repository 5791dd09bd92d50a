/*
 * Shows the saved collage result. onCreate inflates and validates the layout, loads the image at
 * savedPath into the preview, wires the share, option and ad buttons, updates stored counters and
 * may call the user-data and save-count APIs. Purchases arrive two ways: through purchaseReceiver
 * for the ACTION_PREMIUM_PURCHASED broadcast, and through onPurchaseReceived for event-bus posts.
 * A successful event stores the purchase and reruns updateAdVisibility. onDestroy undoes both
 * registrations.
 */
package instagram.panocut.collage.activities


import instagram.garneno.collage.activities.CollageClickListener
import instagram.garneno.collage.activities.ShareClickListener
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.y_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.i0_2
import androidx.lifecycle.Lifecycle
import app.graphic.ui.ActivityActionRunnable
import com.bumptech.glide.load.DecodeFormat
import com.google.android.gms.internal.ads.gg_2
import com.google.android.material.imageview.ShapeableImageView
import com.oblavel.commons.billing.PurchaseEventModel
import com.oblavel.commons.billing.PurchaseManager
import compat.DrawableResources
import extensions.ViewAnimator
import instagram.panocut.api.RetrofitHelper
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.AppUtils
import instagram.garneno.utils.showLoadingDialog
import org.greenrobot.eventbus.ThreadMode

class CollageResultActivity : BaseActivity() {
    lateinit var binding: gg_2
    val purchaseReceiver = y_2(this, 23)

    val backPressedCallback = i0_2(this, 17)

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558430, null, false)
        // Every lookup throws a NullPointerException naming the resource if its view is absent.
        // Lookups whose results are discarded only check that the view exists.
        val previewImage = g8.a_2.i(view, 2131361797) as ShapeableImageView?
            ?: throw missingViewException(view, 2131361797)
        g8.a_2.i(view, 2131361879) as TextView? ?: throw missingViewException(view, 2131361879)
        val adLayout = g8.a_2.i(view, 2131361908) as RelativeLayout?
            ?: throw missingViewException(view, 2131361908)
        val removeAdsImage = g8.a_2.i(view, 2131361950) as ImageView?
            ?: throw missingViewException(view, 2131361950)
        val firstShareImage = g8.a_2.i(view, 2131362203) as AppCompatImageView?
            ?: throw missingViewException(view, 2131362203)
        val secondShareImage = g8.a_2.i(view, 2131362214) as AppCompatImageView?
            ?: throw missingViewException(view, 2131362214)
        val thirdShareImage = g8.a_2.i(view, 2131362223) as AppCompatImageView?
            ?: throw missingViewException(view, 2131362223)
        val optionImage = g8.a_2.i(view, 2131362224) as ImageView?
            ?: throw missingViewException(view, 2131362224)
        g8.a_2.i(view, 2131362373) as ConstraintLayout? ?: throw missingViewException(view, 2131362373)
        val rootLayout = view as ConstraintLayout
        g8.a_2.i(view, 2131362401) as ConstraintLayout? ?: throw missingViewException(view, 2131362401)
        val premiumImage = g8.a_2.i(view, 2131362630) as ImageView?
            ?: throw missingViewException(view, 2131362630)
        g8.a_2.i(view, 2131362881) as ConstraintLayout? ?: throw missingViewException(view, 2131362881)
        binding = gg_2(
            rootLayout, previewImage, adLayout, removeAdsImage, firstShareImage, secondShareImage,
            thirdShareImage, optionImage, premiumImage, 4
        )
        setContentView(rootLayout)
        o().a(this, backPressedCallback)

        currentActivity = this

        // j(this) is called only when e(this) returns false; onDestroy later passes this to l.
        if (!sh.d_2.b().e(this)) {
            sh.d_2.b().j(this)
        }

        binding.applyThemeBackground(true)

        // savedPath is required: a missing extra throws at the !! and the activity fails to open.
        val savedPath = intent.getStringExtra("savedPath")!!

        // putInt takes the value first. A stored 2 becomes 3, 3 is saved, and the same 3 reaches
        // ActivityActionRunnable after 1500 ms.
        var saveCount = getStoreUserData().getInt("SAVE_COUNT")
        getStoreUserData().putInt(++saveCount, "SAVE_COUNT")

        val filter = IntentFilter().apply {
            addAction("ACTION_PREMIUM_PURCHASED")
        }

        // Registers purchaseReceiver for ACTION_PREMIUM_PURCHASED; onDestroy unregisters it.
        DrawableResources.registerReceiver(this, purchaseReceiver, filter)

        updateAdVisibility()

        // Loads savedPath into the preview with the options built in transform, including
        // ARGB_8888 decoding.
        val with = com.bumptech.glide.b_2.b(this)
        val transform = x5.g().v().d(h5.j.c).j(DecodeFormat.PREFER_ARGB_8888).n(1080, 1080)
        with.d(this).q(savedPath).a(transform).G(binding.y as ShapeableImageView)

        // Both buttons use CollageClickListener and differ only in the index argument, 0 or 1.
        ViewAnimator.setSafeClickListener(binding.M as ImageView, 400L, CollageClickListener(this, 0))
        ViewAnimator.setSafeClickListener(binding.H as ImageView, 400L, CollageClickListener(this, 1))

        (binding.L as ImageView).setOnClickListener(ResultOptionClickListener(this, 2))

        if (MyApplication.instance2!!.isNetworkAvailable) {
            // This counter grows only on visits with network. User data is sent when it equals
            // exactly 4, so the fifth and later visits skip the send.
            var isUserDataCount  = getStoreUserData().getInt("IS_USER_DATA_COUNT")
            getStoreUserData().putInt(++isUserDataCount , "IS_USER_DATA_COUNT")

            if (getStoreUserData().getInt("IS_USER_DATA_COUNT") == 4) {
                AppUtils.sendUserDataForActivity(
                    this,
                    commonViewModel
                )
            }
        }

        // Each share button gets savedPath with index 0, 1 or 2.
        ViewAnimator.setSafeClickListener(binding.K as AppCompatImageView, 400L, ShareClickListener(this, savedPath, 0))
        ViewAnimator.setSafeClickListener(binding.I as AppCompatImageView, 400L, ShareClickListener(this, savedPath, 1))
        ViewAnimator.setSafeClickListener(binding.J as AppCompatImageView, 400L, ShareClickListener(this, savedPath, 2))

        // The save-count call is skipped when offline, so offline saves raise SAVE_COUNT locally
        // without reaching the API.
        if (MyApplication.instance2!!.isNetworkAvailable)
            commonViewModel.saveCountApi(this, RetrofitHelper().defaultParams(), 4)

        Handler(Looper.getMainLooper()).postDelayed(ActivityActionRunnable(saveCount, 6, this), 1500)
    }

    /**
     * getResourceName throws Resources.NotFoundException for an unknown id, and that exception
     * would be thrown in place of this one.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        // unregisterReceiver failures are caught and printed, so event-bus unregistration and
        // super.onDestroy still run.
        try {
            unregisterReceiver(purchaseReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sh.d_2.b().l(this)
        super.onDestroy()
    }

    @sh.j(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(event: PurchaseEventModel?) {
        // Null or unsuccessful events are ignored. Purchase data is saved under CURRENT_PURCHASE
        // before clearCurrentPurchase runs.
        if (event != null && event.isPurchaseSuccess) {
            event.purchaseData?.let {
                PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", it)
                PurchaseManager.purchaseStore?.clearCurrentPurchase()
            }
            // The loading dialog appears only while the activity is at least RESUMED. Ad
            // visibility and the purchase upload happen in any state.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showLoadingDialog(this)
            }
            updateAdVisibility()
            AppUtils.sendPurchaseData(this, commonViewModel)
        }
    }

    /**
     * With billing active, M, H and G become INVISIBLE and keep their layout space. Without
     * billing but online, M and H show while G stays hidden. Offline without billing, nothing
     * changes and the views keep their last visibility.
     */
    fun updateAdVisibility() {
        if (MyApplication.isBillingActive()) {
            (binding.M as ImageView).visibility = View.INVISIBLE
            (binding.H as ImageView).visibility = View.INVISIBLE
            (binding.G as RelativeLayout).visibility = View.INVISIBLE
        } else if (MyApplication.instance2!!.isNetworkAvailable) {
            (binding.M as ImageView).visibility = View.VISIBLE
            (binding.H as ImageView).visibility = View.VISIBLE
            (binding.G as RelativeLayout).visibility = View.INVISIBLE
        }
    }
}
