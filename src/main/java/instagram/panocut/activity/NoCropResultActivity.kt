/*
 * Shows an uncropped image after a save and decides what comes next. The image path and a ratio
 * come from intent extras: the ratio sizes the pager and Glide loads the image. Each visit bumps
 * SAVE_COUNT, then either calls finishActionSequence directly (billing active, or offline), calls
 * offerAction, or tries an interstitial with a delayed retry on the handler field. The receiver
 * and event subscriber registered in onCreate are released in onDestroy, and the back callback is
 * tied to this activity's lifecycle.
 */
package instagram.panocut.activity

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.d0_2
import androidx.appcompat.app.y_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.i0_2
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import bindings.NoCropResultBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.material.imageview.ShapeableImageView
import com.oblavel.commons.billing.PurchaseData
import com.oblavel.commons.billing.PurchaseEventModel
import com.oblavel.commons.billing.PurchaseManager
import constraints.ConstraintSetBuilder
import events.EventDispatcher
import events.Subscriber
import extensions.ViewAnimator
import instagram.garneno.activity.ActionClickHandler
import instagram.garneno.activity.ShareTargetHandler
import instagram.panocut.R
import instagram.panocut.api.RetrofitHelper
import instagram.garneno.base.MyApplication
import instagram.garneno.base.BaseActivity
import instagram.panocut.utils.AppUtils
import instagram.garneno.utils.showLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import receivers.registerReceiverCompat
import app.graphic.ui.ActivityActionRunnable
import views.ViewFinder

class NoCropResultActivity : BaseActivity() {

    lateinit var binding: NoCropResultBinding
    /**
     * Registered for the "ACTION_PREMIUM_PURCHASED" action in onCreate and unregistered in
     * onDestroy.
     */
    private val premiumReceiver = y_2(this, 18)
    /**
     * Added to onBackPressedDispatcher with this activity as lifecycle owner, so it is dropped
     * when the activity is destroyed.
     */
    private val backCallback = i0_2(this, 10)
    /**
     * Used only on the offer path in onCreate, where its D method gets a NoCropAdListener and a
     * string resource.
     */
    private val offerAction = d0_2(this, 19)

    /**
     * Both fields are kept so that onDestroy can cancel the pending retry posted by
     * loadInterstitial.
     */
    val handler = Handler(Looper.getMainLooper())
    val deferredAction = DeferredUiAction(this, 1)

    /**
     * Reads SAVE_COUNT after onCreate has already incremented it, so the runnable sees a count
     * that includes this save. It is posted 1500 ms later on a new Handler, which means the
     * removeCallbacks in onDestroy does not cancel it.
     */
    fun finishActionSequence() {
        val saveCount = getStoreUserData().getInt("SAVE_COUNT")
        Handler(Looper.getMainLooper()).postDelayed(ActivityActionRunnable(saveCount, 3, this), 1500)
    }

    /**
     * If billing is inactive and the device is offline, visibility is left untouched. The native
     * ad layout is only ever hidden here, never shown.
     */
    private fun updateAdViews() {
        if (MyApplication.isBillingActive()) {
            binding.topButton.visibility = View.GONE
            binding.bottomButton.visibility = View.GONE
            binding.nativeAdLayout.visibility = View.GONE
        } else {
            if (MyApplication.instance!!.isNetworkAvailable) {
                binding.topButton.visibility = View.VISIBLE
                binding.bottomButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The listener is installed before showing so that ad callbacks reach NoCropAdListener. If no
     * ad is loaded yet, deferredAction is retried 3000 ms later. Any exception clears the listener
     * and falls back to finishActionSequence, so the flow still goes on.
     */
    private fun loadInterstitial() {
        try {
            MyApplication.instance!!.admobUtils.adListener = NoCropAdListener(this)
            if (MyApplication.instance!!.admobUtils.isLoaded) {
                MyApplication.instance!!.admobUtils.showInterstitialAd(this, getString(R.string.string_no_crop_result))
            } else {
                handler.postDelayed(deferredAction, 3000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyApplication.instance!!.admobUtils.adListener = null
            finishActionSequence()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558443, null, false)
        // Throws with the resource name when a required view is absent, so a layout mismatch fails
        // at launch.
        fun missingView(id: Int): Nothing {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val resultImage = ViewFinder.findChildViewById<ShapeableImageView>(view, 2131361797) ?: missingView(2131361797)
        // Views looked up without keeping the result must still exist, or missingView throws.
        ViewFinder.findChildViewById<TextView>(view, 2131361879) ?: missingView(2131361879)
        val bottomButton = ViewFinder.findChildViewById<ImageView>(view, 2131361950) ?: missingView(2131361950)
        val rootLayout = ViewFinder.findChildViewById<ConstraintLayout>(view, 2131361993) ?: missingView(2131361993)
        val shareButton2 = ViewFinder.findChildViewById<AppCompatImageView>(view, 2131362203) ?: missingView(2131362203)
        val shareButton3 = ViewFinder.findChildViewById<AppCompatImageView>(view, 2131362214) ?: missingView(2131362214)
        val shareButton1 = ViewFinder.findChildViewById<AppCompatImageView>(view, 2131362223) ?: missingView(2131362223)
        val closeButton = ViewFinder.findChildViewById<ImageView>(view, 2131362224) ?: missingView(2131362224)
        ViewFinder.findChildViewById<RelativeLayout>(view, 2131362373) ?: missingView(2131362373)
        val nativeAdLayout = ViewFinder.findChildViewById<ConstraintLayout>(view, 2131362380) ?: missingView(2131362380)
        val root = view as ConstraintLayout
        ViewFinder.findChildViewById<ConstraintLayout>(view, 2131362401) ?: missingView(2131362401)
        val topButton = ViewFinder.findChildViewById<ImageView>(view, 2131362630) ?: missingView(2131362630)
        ViewFinder.findChildViewById<NestedScrollView>(view, 2131362782) ?: missingView(2131362782)
        ViewFinder.findChildViewById<ConstraintLayout>(view, 2131362881) ?: missingView(2131362881)
        val pager = ViewFinder.findChildViewById<ViewPager>(view, 2131362963) ?: missingView(2131362963)
        binding = NoCropResultBinding(
            root, resultImage, bottomButton, rootLayout, shareButton2, shareButton3,
            shareButton1, closeButton, nativeAdLayout, topButton, pager
        )
        setContentView(root)

        onBackPressedDispatcher.addCallback(this, backCallback)

        currentActivity = this
        // The check keeps this activity from being registered twice with the dispatcher. onDestroy
        // unregisters it.
        if (!EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().register(this)
        }

        binding.applyThemeBackground(true)

        // Both extras are required: "!!" throws NullPointerException if the caller omits either
        // one.
        val sharePath = intent.getStringExtra("ratio")!!
        val imagePath = intent.getStringExtra("NO_CROP_IMAGE_PATH")!!

        val savePrefs = getStoreUserData()
        // The argument order is value first, then key. For example, a stored 2 becomes 3 before
        // anything reads it.
        savePrefs.putInt(savePrefs.getInt("SAVE_COUNT") + 1, "SAVE_COUNT")

        // Billing active or offline leads straight to finishActionSequence. Online, elapsed time
        // since OFFER_START_TIME picks the branch, and any exception while reading or deciding
        // also falls back to finishActionSequence.
        if (MyApplication.isBillingActive()) {
            finishActionSequence()
        } else if (MyApplication.instance!!.isNetworkAvailable) {
            try {
                val offerStartTime = getStoreUserData().getLong("OFFER_START_TIME")
                val elapsed = System.currentTimeMillis() - offerStartTime
                // The interstitial is shown for up to two days after the offer started, the offer dialog afterwards
                if (elapsed > 86400000 && elapsed > 172800000) {
                    offerAction.D(NoCropAdListener(this), getString(2131952157))
                } else {
                    loadInterstitial()
                }
            } catch (e: Exception) {
                finishActionSequence()
            }
        } else {
            finishActionSequence()
        }

        // The native layout is hidden on every visit, whatever the billing state.
        launch(Dispatchers.Main) {
            binding.nativeAdLayout.visibility = View.GONE
        }

        val filter = IntentFilter()
        filter.addAction("ACTION_PREMIUM_PURCHASED")
        registerReceiverCompat(premiumReceiver, filter)

        // Mirrors updateAdViews for the two buttons only. Offline with no billing leaves their
        // layout visibility as is.
        if (MyApplication.isBillingActive()) {
            binding.topButton.visibility = View.GONE
            binding.bottomButton.visibility = View.GONE
        } else if (MyApplication.instance!!.isNetworkAvailable) {
            binding.topButton.visibility = View.VISIBLE
            binding.bottomButton.visibility = View.VISIBLE
        }

        // Cloning the current constraints first keeps all other constraints of rootLayout, so only
        // the pager's dimension ratio changes, set from the "ratio" extra.
        val constraintSet = ConstraintSetBuilder()
        constraintSet.cloneFrom(binding.rootLayout)
        constraintSet.setDimensionRatio(binding.pager.id, sharePath)
        constraintSet.applyTo(binding.rootLayout)

        Glide.with(this)
            .load(imagePath)
            .apply(x5.g().v().d(h5.j.c)
                .j(DecodeFormat.PREFER_ARGB_8888).n(1080, 1080))
            .into(binding.resultImage)

        // The index passed to ActionClickHandler tells the top button (0) from the bottom one (1).
        ViewAnimator.setSafeClickListener(binding.topButton, 400, ActionClickHandler(this, 0))
        ViewAnimator.setSafeClickListener(binding.bottomButton, 400, ActionClickHandler(this, 1))
        binding.closeButton.setOnClickListener(ClickActionListener2(this, 2))

        // The counter grows only on online visits, and the upload runs only when it equals exactly
        // 4, so later values such as 5 or 6 skip it.
        if (MyApplication.instance!!.isNetworkAvailable) {
            getStoreUserData().putInt(getStoreUserData().getInt("IS_USER_DATA_COUNT") + 1, "IS_USER_DATA_COUNT")
            if (getStoreUserData().getInt("IS_USER_DATA_COUNT") == 4) {
                AppUtils.sendUserDataForActivity(this, commonViewModel)
            }
        }

        // Each share button passes the same image path with its own index 0, 1 or 2.
        ViewAnimator.setSafeClickListener(binding.shareButton1, 400, ShareTargetHandler(this, imagePath, 0))
        ViewAnimator.setSafeClickListener(binding.shareButton2, 400, ShareTargetHandler(this, imagePath, 1))
        ViewAnimator.setSafeClickListener(binding.shareButton3, 400, ShareTargetHandler(this, imagePath, 2))

        if (MyApplication.instance!!.isNetworkAvailable) {
            // Runs on every online visit, after the local SAVE_COUNT was already bumped.
            commonViewModel.saveCountApi(this, RetrofitHelper().defaultParams(), 3)
        }
    }

    override fun onDestroy() {
        // The try keeps onDestroy going if unregistering the receiver throws.
        try {
            unregisterReceiver(premiumReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cancels a pending interstitial retry so it cannot run after the activity is gone.
        handler.removeCallbacks(deferredAction)
        EventDispatcher.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread and ignores null events and failed purchases.
     */
    @Subscriber(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(event: PurchaseEventModel?) {
        if (event != null && event.isPurchaseSuccess) {
            val purchaseData: PurchaseData? = event.purchaseData
            if (purchaseData != null) {
                // The purchase is saved under "CURRENT_PURCHASE" before clearCurrentPurchase is
                // called, and both calls are skipped if purchaseStore is null.
                PurchaseManager.purchaseStore?.savePurchase(
                    "CURRENT_PURCHASE",
                    purchaseData
                )
                PurchaseManager.purchaseStore?.clearCurrentPurchase()
            }
            // The loading dialog is shown only while the activity is at least RESUMED, so an event
            // arriving in the background shows no dialog.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showLoadingDialog(this)
            }
            // Re-reads billing state and hides the ad buttons and native layout if billing now
            // reports active.
            updateAdViews()
            AppUtils.sendPurchaseData(this, commonViewModel)
        }
    }
}
