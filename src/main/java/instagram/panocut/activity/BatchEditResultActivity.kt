/*
 * Shows the images saved by a batch edit as a horizontally paged preview with share, crop, save
 * and gallery buttons, and decides whether an interstitial ad runs before a delayed result step.
 * onCreate updates counters in the user store, chooses between showInterstitialAd and
 * scheduleDelayedResult, then builds the RecyclerView, PagerSnapHelper and dot indicator.
 * currentPath is the shared state: snappedPath and getCurrentPosition rewrite it from the snapped
 * view, while the share buttons, the indicator and getResultFile read it. Purchase news arrives
 * both by a non-exported broadcast and by an EventBus event, and both routes call hideAdViews.
 * onDestroy undoes the receiver, the pending timeout and the EventBus registration.
 */
package instagram.panocut.activity

import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.oblavel.commons.billing.PurchaseEventModel
import com.oblavel.commons.billing.PurchaseManager
import instagram.panocut.R
import instagram.panocut.api.RetrofitHelper
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.garneno.utils.showLoadingDialog
import instagram.panocut.databinding.ActivityBatchEditResultBinding
import instagram.panocut.utils.AppUtils
import extensions.ViewAnimator
import math.MathUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.graphic.ui.ActivityActionRunnable

class BatchEditResultActivity : BaseActivity() {

    lateinit var binding: ActivityBatchEditResultBinding
    /**
     * Replaced in onCreate by a copy of the "savedPaths" extra; its order fixes adapter positions,
     * dot indices and the index that currentPath maps back to.
     */
    var savedPaths = ArrayList<String>()

    /**
     * Stays null when savedPaths is empty, which snappedPath treats as an empty selection and
     * getCurrentPosition as nothing to do.
     */
    private var snapHelper: SnapHelper? = null
    // A premium purchase hides the ad views
    private val purchaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            hideAdViews()
        }
    }
    /**
     * Enabled from the start, so system back goes through showSingleAd before finishing, the same
     * as btnBack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showSingleAd { finish() }
        }
    }
    /**
     * Kept as a field so onDestroy can remove timeoutRunnable from it; the other delayed posts use
     * new handlers and are not removed.
     */
    val handler = Handler(Looper.getMainLooper())

    // Path of the item currently snapped in the preview list
    var currentPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatchEditResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.applyThemeBackground(true)
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        currentActivity = this

        // Incremented each time onCreate runs, including recreation, and scheduleDelayedResult
        // later reads the new value.
        val currentCount = getStoreUserData().getInt("SAVE_COUNT")
        getStoreUserData().putInt(currentCount + 1, "SAVE_COUNT")

        val batchEditType = getStoreUserData().getString("BATCH_EDIT_TYPE") ?: ""
        // A missing or empty BATCH_EDIT_TYPE counts as the trial, so only a stored non-trial type
        // skips the BATCH_TRIAL_COUNT increment.
        val type = batchEditType.ifEmpty { "BATCH_EDIT_TRIAL" }

        if (type == "BATCH_EDIT_TRIAL") {
            val current = getStoreUserData().getInt("BATCH_TRIAL_COUNT")
            getStoreUserData().putInt(current + 1, "BATCH_TRIAL_COUNT")
        }

        if (MyApplication.instance!!.isNetworkAvailable){
            commonViewModel.saveCountApi(this, RetrofitHelper().defaultParams(), 5)
        }

        // The non-null assertion means a missing extra ends the screen with an exception.
        val paths = intent.getStringArrayListExtra("savedPaths")!!
        savedPaths = ArrayList(paths)

        if (!MyApplication.isBillingActive()) {
            val application = MyApplication.instance

            if (application!!.isNetworkAvailable) {
                try {
                    val offerStartTime = getStoreUserData().getLong("OFFER_START_TIME")
                    val time = System.currentTimeMillis() - offerStartTime
                    // Together the two checks pass for any elapsed time up to 48 hours
                    // (172,800,000 ms), including a negative one; for example 30 hours
                    // (108,000,000 ms) tries the interstitial, while 50 hours checks the offer
                    // state and schedules the delayed result.
                    if ((time <= 1000*60*60*24) || (time <= 1000*60*60*24*2)) {
                        showInterstitialAd()
                    } else {
                        checkOfferState()
                        scheduleDelayedResult()
                    }
                } catch (e: java.lang.Exception) {
                    // Any failure while reading the offer time or showing the ad falls back to the
                    // delayed result, so every branch ends in one of the two paths.
                    scheduleDelayedResult()
                }


            } else {
                scheduleDelayedResult()
            }
        } else {
            scheduleDelayedResult()
        }

        // Register purchase receiver
        val filter = IntentFilter().apply {
            addAction("ACTION_PREMIUM_PURCHASED")
        }
        // RECEIVER_NOT_EXPORTED keeps ACTION_PREMIUM_PURCHASED broadcasts from other apps out.
        ContextCompat.registerReceiver(this, purchaseReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Hide ad views
        hideAdViews()

        // The share buttons use the stored currentPath rather than querying the snap view, so they
        // act on whatever the last lookup recorded.
        ViewAnimator.setSafeClickListener(binding.btnInstagram, 400L) { shareToInstagram(this, binding.btnInstagram, currentPath) }
        ViewAnimator.setSafeClickListener(binding.btnFacebook, 400L) { shareImage(binding.btnFacebook, currentPath) }
        binding.btnBack.setOnClickListener { showSingleAd { finish() } }

        if (savedPaths.isNotEmpty()) {
            // Paired with PagerSnapHelper so swipes settle on single pages, with each scroll step
            // capped at one list width.
            val layoutManager = OneItemLinearLayoutManager(RecyclerView.HORIZONTAL)
            binding.rvPreview.layoutManager = layoutManager

            val adapter = PreviewAdapter(savedPaths,binding)
            binding.rvPreview.adapter = adapter

            snapHelper = PagerSnapHelper().apply { attachToRecyclerView(binding.rvPreview) }
            attachIndicator(binding.indicator, binding.rvPreview)

            val horizontalMargin = MathUtils.dpToPx(8f)
            binding.rvPreview.setPadding(horizontalMargin, 0, horizontalMargin, 0)
            // With clipToPadding off, items still draw inside the 8 dp side padding instead of
            // being clipped there.
            binding.rvPreview.clipToPadding = false

            // Initialize currentPath with first item
            currentPath = savedPaths[0]
            // Posted so the snap lookup runs after the first layout, when a snapped view can
            // exist; until then currentPath holds the first path.
            binding.rvPreview.post{getCurrentPosition()  }
        }

        ViewAnimator.setSafeClickListener(binding.btnCrop, 400L) {
            Handler(Looper.getMainLooper()).postDelayed({
                // The path is resolved when the delayed action runs, 300 ms after the click, so it
                // reflects any scrolling in between.
                startActivity(Intent(this, CropActivity::class.java).putExtra("KEY_CROP_URI", snappedPath()!!))
            }, 300)
        }
        ViewAnimator.setSafeClickListener(binding.btnGallery, 400L) {
            Handler(Looper.getMainLooper()).postDelayed({
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }, 300)
        }
        ViewAnimator.setSafeClickListener(binding.btnSave, 400L) { saveSelectedImage() }
    }


    /**
     * A null snapped path returns before any toast; otherwise please_wait always shows and
     * save_complete follows only when the file is on disk.
     */
    private fun saveSelectedImage() {
        try {
            val curPath = snappedPath()
            val imageFile = curPath?.let { File(it) } ?: return
            Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show()

            // The batch was written to the gallery when it was saved; the image is there.
            if (imageFile.exists()) {
                Toast.makeText(this, getString(R.string.save_complete), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns an empty string when no snap helper was attached, null when nothing is snapped or
     * the layout manager is not linear, and otherwise the path at the snapped position or an empty
     * string when that position is out of range; only the non-null outcomes overwrite currentPath.
     */
    private fun snappedPath(): String? {
        val layoutManager = binding.rvPreview.layoutManager as? LinearLayoutManager
        val helper = snapHelper
        if (helper == null) {
            currentPath = ""
            return ""
        }
        val snapView = helper.findSnapView(layoutManager) ?: return null
        if (layoutManager != null) {
            val currentPosition = layoutManager.getPosition(snapView)
            currentPath = savedPaths.getOrNull(currentPosition) ?: ""
            return savedPaths.getOrNull(currentPosition) ?: ""
        }
        return null
    }

    /** The file of the snapped image, or null when there is none. */
    fun getResultFile(): File? = currentPath.takeIf { it.isNotEmpty() }?.let { File(it) }?.takeIf { it.exists() }

    /**
     * Posts ActivityActionRunnable with the SAVE_COUNT incremented in onCreate, 1 and this
     * activity, after 1500 ms.
     */
    fun scheduleDelayedResult() {
        val count = getStoreUserData().getInt("SAVE_COUNT")
        Handler(Looper.getMainLooper()).postDelayed(ActivityActionRunnable(count,1,this), 1500)
    }

    /**
     * The callback is set before showing; with no ad loaded it waits 3 seconds through
     * timeoutRunnable, and an exception clears the listener and schedules the result at once.
     */
    fun showInterstitialAd() {
        try {
            MyApplication.instance!!.admobUtils.adListener = BatchEditResultCallback(this)
            if (MyApplication.instance!!.admobUtils.isLoaded) {
                MyApplication.instance!!.admobUtils.showInterstitialAd(this, getString(R.string.start_start_exists_native_ad_id))
            } else {
                handler.postDelayed(timeoutRunnable, 3000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyApplication.instance!!.admobUtils.adListener = null
            scheduleDelayedResult()
        }
    }

    /**
     * A single instance, so removeCallbacks in onDestroy matches the one posted from
     * showInterstitialAd.
     */
    val timeoutRunnable = Runnable { scheduleDelayedResult() }

    /**
     * Unlike snappedPath, leaves currentPath unchanged when nothing is snapped or the position is
     * NO_POSITION.
     */
    fun getCurrentPosition(){
        val layoutManager = binding.rvPreview.layoutManager as? LinearLayoutManager
        snapHelper?.findSnapView(layoutManager)?.let { snapView ->
            val position = layoutManager?.getPosition(snapView)!!
            if (position != RecyclerView.NO_POSITION) {
                currentPath = savedPaths.getOrNull(position) ?: ""
            }
        }
    }

    /**
     * adLayout is hidden in both branches; an active billing state also removes the Instagram and
     * Facebook buttons.
     */
    private fun hideAdViews() {
        if (MyApplication.isBillingActive()) {
            binding.adLayout.visibility = View.GONE
            binding.btnInstagram.visibility = View.GONE
            binding.btnFacebook.visibility = View.GONE
        } else {
            binding.adLayout.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Wrapped because unregisterReceiver throws for a receiver that is not registered.
        try { unregisterReceiver(purchaseReceiver) } catch (e: Exception) { e.printStackTrace() }
        handler.removeCallbacks(timeoutRunnable)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because it changes views and may show a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(event: PurchaseEventModel?) {
        // Only successful purchases act: data is stored under CURRENT_PURCHASE before the current
        // purchase is cleared, and the loading dialog appears only while the screen is resumed.
        if (event != null && event.isPurchaseSuccess) {
            val purchaseData = event.purchaseData
            if (purchaseData != null) {
                PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", purchaseData)
                PurchaseManager.purchaseStore?.clearCurrentPurchase()
            }
            hideAdViews()
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showLoadingDialog(this)
            }
            val deviceToken = getStoreUserData().getString("ANDROID_DEVICE_TOKEN")!!
            AppUtils.logEvent(deviceToken, "removead_aftersave")
            AppUtils.sendPurchaseData(this, commonViewModel)
        }
    }

    /** Interstitial when one is loaded, then onDone (at once without an ad). */
    private fun showSingleAd(onDone: () -> Unit) {
        val ads = MyApplication.instance!!.admobUtils
        if (!MyApplication.isBillingActive() && ads.isLoaded) {
            ads.showInterstitialAd(this, getString(R.string.start_start_exists_native_ad_id))
        }
        // Called right after the show call returns, without waiting for any ad callback.
        onDone()
    }

    /** One dot per saved image; the dot of the snapped page is opaque. */
    private fun attachIndicator(dots: LinearLayout, list: RecyclerView) {
        // Cleared first so dot i lines up with adapter position i.
        dots.removeAllViews()
        val size = MathUtils.dpToPx(8f)
        for (i in savedPaths.indices) {
            val dot = View(this)
            dot.layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            dot.setBackgroundColor(0xFF888888.toInt())
            dot.alpha = if (i == 0) 1f else 0.4f
            dots.addView(dot)
        }
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // On every scroll-state change, including the start of a drag, currentPath is
                // refreshed and its index lights one dot; with paths [a, b, c] snapped at position
                // 2, currentPath is c and dot 2 turns opaque. With duplicate paths indexOf picks
                // the first match.
                getCurrentPosition()
                val page = savedPaths.indexOf(currentPath)
                for (i in 0 until dots.childCount) dots.getChildAt(i).alpha = if (i == page) 1f else 0.4f
            }
        })
    }

    /**
     * Programmatic jumps through scrollToPosition do nothing, and each horizontal step is clamped
     * to plus or minus the list width; with a width of 1080 px a dx of 1500 scrolls 1080.
     */
    class OneItemLinearLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {
        override fun scrollToPosition(position: Int) {}
        override fun scrollHorizontallyBy(
            dx: Int,
            recycler: RecyclerView.Recycler?,
            state: RecyclerView.State?
        ): Int {
            // Limit each scroll step to one item width
            val maxScroll = width
            return super.scrollHorizontallyBy(dx.coerceIn(-maxScroll, maxScroll), recycler, state)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
