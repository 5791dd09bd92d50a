/*
 * Screen that previews a large image laid out by the rows, columns, ratio and preview type passed
 * in the intent, and that switches its ad containers by purchase state. onCreate binds the views
 * and fails fast naming the first missing one. It then reads the intent extras, resizes the
 * preview through a ConstraintSet, and sets up click handlers, a back callback and a purchase
 * broadcast receiver. Purchase results also arrive through EventBus, and onPurchaseReceived stores
 * them and recomputes which ad container shows. NO_CROP and BATCH_EDIT use the banner container
 * and every other type the native one; onDestroy recycles held bitmaps and undoes the
 * registrations.
 */
package instagram.panocut.activity

import android.app.Dialog
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.y_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.i0_2
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.internal.ads.gg_2
import com.oblavel.commons.billing.PurchaseEventModel
import com.oblavel.commons.billing.PurchaseManager
import extensions.ViewAnimator
import instagram.panocut.R
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.AppUtils
import instagram.garneno.utils.showLoadingDialog
import instagram.panocut.view.viewpagerdotsindicator.SpringDotsIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import compat.DrawableResources
import app.video.Cancellable

class PanoramaPreviewActivity : BaseActivity(), Cancellable {

    companion object {
        const val INITIAL_INDEX = 0
    }

    var largeImagePath: String? = null
    var rows: Int = 0
    var columns: Int = 0
    var ratio = ""
    lateinit var binding: gg_2
    /**
     * Every bitmap still held here at onDestroy is recycled there unless it is already recycled,
     * so none may be used elsewhere after this activity is destroyed.
     */
    val bitmaps = arrayListOf<Bitmap>()
    var previewType: String = ""
    /**
     * Defaults to 1 when the intent has no panoramaY extra.
     */
    var panoramaY: Float = 1F

    /**
     * Registered in onCreate for ACTION_PREMIUM_PURCHASED and unregistered in onDestroy.
     */
    private val purchaseReceiver =
        y_2(this, 19)

    /**
     * Added in onCreate with this activity as lifecycle owner, so the dispatcher drops it when the
     * activity is destroyed.
     */
    private val backCallback =
        i0_2(this, 11)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the required views; the id of the first missing one is reported
        val rootView = layoutInflater.inflate(2131558446, null, false)
        // This id is updated before each lookup, so when a lookup returns null it still holds the
        // id of the view that was missing.
        var missingId = 2131361908
        val inflatedBinding: gg_2? = run {
            // Each lookup that returns null ends the run block with null, and some lookups below
            // keep no result and only check that the view exists.
            val bannerLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, 2131361908)
                ?: return@run null
            missingId = 2131361949
            val createVideoText = ViewBindings.findChildViewById<TextView>(rootView, 2131361949)
                ?: return@run null
            missingId = 2131361992
            val previewContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131361992)
                ?: return@run null
            missingId = 2131362298
            val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(rootView, 2131362298)
                ?: return@run null
            missingId = 2131362308
            ViewBindings.findChildViewById<ImageView>(rootView, 2131362308) ?: return@run null
            missingId = 2131362309
            ViewBindings.findChildViewById<ImageView>(rootView, 2131362309) ?: return@run null
            missingId = 2131362355
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, 2131362355) ?: return@run null
            missingId = 2131362380
            val nativeAdLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131362380)
                ?: return@run null
            val rootLayout = rootView as ConstraintLayout
            missingId = 2131362782
            ViewBindings.findChildViewById<NestedScrollView>(rootView, 2131362782) ?: return@run null
            missingId = 2131362881
            ViewBindings.findChildViewById<Toolbar>(rootView, 2131362881) ?: return@run null
            missingId = 2131362884
            ViewBindings.findChildViewById<TextView>(rootView, 2131362884) ?: return@run null
            missingId = 2131362965
            val dotsIndicator = ViewBindings.findChildViewById<SpringDotsIndicator>(rootView, 2131362965)
                ?: return@run null
            missingId = 2131362977
            val viewPager = ViewBindings.findChildViewById<ViewPager>(rootView, 2131362977)
                ?: return@run null
            // rootLayout fills two of the constructor arguments.
            gg_2(
                rootLayout,
                bannerLayout,
                createVideoText,
                previewContainer,
                iconImage,
                nativeAdLayout,
                rootLayout,
                dotsIndicator,
                viewPager,
                5
            )
        }
        if (inflatedBinding == null) {
            // getResourceName turns the numeric id into a readable name for the exception message.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = inflatedBinding
        setContentView(rootView)
        onBackPressedDispatcher.addCallback(this, backCallback)
        binding.applyThemeBackground(true)

        // Register for EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, which is why isRegistered is
            // checked first.
            EventBus.getDefault().register(this)
        }

        largeImagePath = intent.getStringExtra("largeImagePath")
        rows = intent.getIntExtra("rows", 3)
        columns = intent.getIntExtra("columns", 3)
        // ratio and PREVIEW_TYPE must be present, because !! throws NullPointerException without
        // them, while rows and columns fall back to 3.
        ratio = intent.getStringExtra("ratio")!!
        previewType = intent.getStringExtra("PREVIEW_TYPE")!!
        panoramaY = intent.getFloatExtra("panoramaY", 1f)


        val newHeightMsgDialog = Dialog(this)
        newHeightMsgDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        newHeightMsgDialog.setContentView(R.layout.new_height_layout)
        newHeightMsgDialog.setCancelable(false)


        // Cloning copies the current constraints, so applying the set back changes only the
        // dimension ratio. For PANORAMA, a ratio of "2" becomes "H,1:2", meaning width to height
        // is 1:2 with the height computed from the width, so the height is twice the width. Other
        // types pass ratio unchanged, so it must already be a form ConstraintLayout accepts, such
        // as "4:5".
        ConstraintSet().apply {
            clone(binding.H as ConstraintLayout)
            setDimensionRatio(
                (binding.M as ViewPager).id,
                if (previewType == "PANORAMA") "H,1:$ratio" else ratio
            )
            applyTo(binding.H as ConstraintLayout)
        }

        (binding.K as ConstraintLayout).viewTreeObserver.addOnGlobalLayoutListener(
            PreviewLayoutListener(this)
        )

        (binding.I as AppCompatImageView).setOnClickListener(
            ClickActionListener2(this, 3)
        )

        val filter = IntentFilter().apply {
            addAction("ACTION_PREMIUM_PURCHASED")
        }

        // Unregistered in onDestroy.
        DrawableResources.registerReceiver(
            this,
            purchaseReceiver,
            filter
        )


        (binding.G as TextView).visibility =
            if (previewType != "PANORAMA") View.GONE else View.VISIBLE

        // The text view is visible only for PANORAMA, so this click action can be reached only
        // there.
        ViewAnimator.setSafeClickListener(binding.G as TextView, 1000L, PreviewClickAction(this, 0))
        // Next: the result screen cuts and saves the slides
        findViewById<View>(2131362355)!!.setOnClickListener { ActivityEventHandler(this, 0).invoke(it) }
    }

    override fun cancel() {

    }

    /**
     * Suspends until the update has run on the main thread, so a caller on a background dispatcher
     * can use it without touching views off the main thread.
     */
    suspend fun onLayoutAdLoad() {
        withContext(Dispatchers.Main) {
            updateNativeAdVisibility()
        }
    }

    /**
     * Unlike updateAdVisibility, this path also starts the banner load and checks connectivity
     * through the application instance, which must exist because !! throws otherwise.
     */
    private fun updateNativeAdVisibility() {

        // If billing is active or network is not available → hide the banner
        if (MyApplication.isBillingActive() || !MyApplication.instance!!.isNetworkAvailable) {
            (binding.y as RelativeLayout).visibility = View.GONE
            return
        }

        // PREVIEW TYPE SPECIAL CASES
        if (previewType == "NO_CROP" || previewType == "BATCH_EDIT") {

            MyApplication.instance!!.admobUtils.loadBannerAd(
                binding.y as RelativeLayout,
                getString(R.string.preview_screen_banner_id),
                true,
                this
            )

            (binding.y as RelativeLayout).visibility = View.VISIBLE
            (binding.J as ConstraintLayout).visibility = View.GONE
            return
        }

        // ---------- DEFAULT BEHAVIOR (NO BILLING) ----------
        loadNativeAd()
        (binding.y as RelativeLayout).visibility = View.GONE
        (binding.J as ConstraintLayout).visibility = View.VISIBLE
    }

    private fun loadNativeAd() {
        launch(Dispatchers.Main) {
            (binding.J as ConstraintLayout).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        try {
            // The isRecycled check keeps a bitmap from being recycled twice, and clear drops the
            // references afterwards.
            if (bitmaps.isNotEmpty()) {
                bitmaps.forEach { bitmap ->
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
                bitmaps.clear()
            }
            unregisterReceiver(purchaseReceiver)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Any progress dialog is dismissed before EventBus unregisters and the superclass finishes
        // destruction.
        dismissProgressDialog()
        // Unregister EventBus
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(purchaseEventModel: PurchaseEventModel?) {
        // Null events and unsuccessful purchases are ignored entirely.
        if (purchaseEventModel != null && purchaseEventModel.isPurchaseSuccess) {

            purchaseEventModel.purchaseData?.let { purchaseData ->
                PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", purchaseData)
                PurchaseManager.purchaseStore?.clearCurrentPurchase()
            }

            // The loading dialog opens only while the screen is resumed, so no dialog is shown for
            // a screen that is not in the foreground.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showLoadingDialog(this)
            }
            // ANDROID_DEVICE_TOKEN must be stored, because !! throws NullPointerException before
            // the purchase data is sent if it is absent.
            AppUtils.logEvent(
                getStoreUserData().getString("ANDROID_DEVICE_TOKEN")!!,
                "remove_ad_create_video"
            )
            AppUtils.sendPurchaseData(this, commonViewModel)

            updateAdVisibility()
        }
    }

    /**
     * Recomputes visibility from the billing state alone and loads no ads. For example, NO_CROP
     * with billing active leaves both containers GONE, while any other type without billing shows
     * only the native container.
     */
    private fun updateAdVisibility() {
        if (previewType == "NO_CROP" || previewType == "BATCH_EDIT") {
            (binding.y as RelativeLayout).visibility =
                if (MyApplication.isBillingActive()) View.GONE else View.VISIBLE
            (binding.J as ConstraintLayout).visibility = View.GONE
        } else {
            (binding.y as RelativeLayout).visibility = View.GONE
            (binding.J as ConstraintLayout).visibility =
                if (MyApplication.isBillingActive()) View.GONE else View.VISIBLE
        }
    }
}
