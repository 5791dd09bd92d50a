/*
 * Shows a panorama image cut into a rows-by-columns grid of pieces in a pager, and decides whether
 * an interstitial ad runs before the result. onCreate reads rows, columns and ratio from the
 * intent, builds the binding, sizes the pager to the ratio, and then either schedules the result
 * directly or goes through loadInterstitialAd. loadImageAndSplit decodes the image with Glide, and
 * splitImageFlow cuts and rescales it on the IO dispatcher. The pieces are collected on the main
 * thread into the list that the pager adapter reads. onDestroy undoes the receiver, the pending ad
 * timeout and the EventBus registration made in onCreate.
 */
package instagram.panocut.activity

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.d0_2
import androidx.appcompat.app.y_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.i0_2
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.gg_2
import com.oblavel.commons.billing.PurchaseEventModel
import com.oblavel.commons.billing.PurchaseManager
import instagram.panocut.R
import instagram.panocut.adapter.PreviewPagerAdapter
import instagram.panocut.api.RetrofitHelper
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.AppUtils
import instagram.garneno.utils.showLoadingDialog
import instagram.panocut.view.viewpagerdotsindicator.SpringDotsIndicator
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.graphic.ui.ActivityActionRunnable
import extensions.ViewAnimator
import indicators.IndicatorPagerBinder
import compat.DrawableResources

class PanoramaResultActivity : BaseActivity() {
    lateinit var binding: gg_2
    /**
     * Grid size and aspect ratio, copied from the intent in onCreate; splitImageFlow and the pager
     * sizing read them later.
     */
    var rows = 0
    var columns = 0
    /**
     * Parsed with toFloat in splitImageFlow, so it must hold a number such as "1.25"; any other
     * text makes that parse throw while splitting.
     */
    var ratio: String = ""
    var pagerAdapter: PreviewPagerAdapter? = null
    /**
     * Shared by the pager adapter and the split collector: pieces are appended here and the
     * adapter is told to refresh, so the list is never replaced.
     */
    val pieces = ArrayList<Bitmap>()
    /**
     * Set once per onCreate from the clock; allPiecesSaved builds its expected file names from it.
     */
    var fileNamePrefix: String? = null
    var saveDir: File? = null

    /**
     * Registered for ACTION_PREMIUM_PURCHASED in onCreate and unregistered in onDestroy, so the
     * two calls must stay paired.
     */
    val premiumReceiver = y_2(this, 20)

    val backCallback = i0_2(this, 12)

    val offerAdLoader = d0_2(this, 19)

    /**
     * Holds the ad timeout so onDestroy can remove it; runnables posted on other Handler instances
     * are not removed there.
     */
    val handler = Handler(Looper.getMainLooper())
    val adTimeoutRunnable = DeferredUiAction(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558447, null, false)
        val headerTitle = ViewBindings.findChildViewById<TextView>(view, 2131361879)
        val adContainer = ViewBindings.findChildViewById<RelativeLayout>(view, 2131361908)
        val headerIcon = ViewBindings.findChildViewById<ImageView>(view, 2131361950)
        val pagerContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361993)
        val actionIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362224)
        val footerIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362630)
        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131362782)
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362881)
        val viewPager = ViewBindings.findChildViewById<ViewPager>(view, 2131362963)
        val dotsIndicator = ViewBindings.findChildViewById<SpringDotsIndicator>(view, 2131362964)
        // The first missing view, in layout order, is reported
        val missingId = when {
            headerTitle == null -> 2131361879
            adContainer == null -> 2131361908
            headerIcon == null -> 2131361950
            pagerContainer == null -> 2131361993
            actionIcon == null -> 2131362224
            footerIcon == null -> 2131362630
            scrollView == null -> 2131362782
            contentLayout == null -> 2131362881
            viewPager == null -> 2131362963
            dotsIndicator == null -> 2131362964
            else -> 0
        }
        // Throws before any binding exists, so a layout without one of these views fails at once
        // in onCreate instead of later at a cast.
        if (missingId != 0) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val root = view as ConstraintLayout
        binding = gg_2(
            root, adContainer!!, headerIcon!!, pagerContainer!!, actionIcon!!, root, footerIcon!!,
            viewPager!!, dotsIndicator!!, 6
        )
        setContentView(root)
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.applyThemeBackground(true)
        onBackPressedDispatcher.addCallback(this, backCallback)

        currentActivity = this
        val imageUri = intent.data

        rows = intent.getIntExtra("rows", 0)
        columns = intent.getIntExtra("columns", 0)
        // The non-null assertion makes onCreate throw if the caller leaves out the ratio extra;
        // rows and columns instead fall back to 0.
        ratio = intent.getStringExtra("ratio")!!
        val panoramaY = intent.getFloatExtra("panoramaY", 0f)

        // The folder is created up front because allPiecesSaved and the temp file cleanup build
        // paths inside saveDir.
        val documentsDir: File =
            File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name))
        if (!documentsDir.exists()) {
            documentsDir.mkdirs()
            documentsDir.mkdir()
        }
        saveDir = documentsDir

        // SAVE_COUNT goes up on every onCreate, including when the activity is recreated, and
        // scheduleShowResult reads the stored value later.
        val saveCount = getStoreUserData().getInt("SAVE_COUNT") + 1
        getStoreUserData().putInt(saveCount, "SAVE_COUNT")

        // With billing active no ad is tried; otherwise an ad is tried only when the network is
        // up, and every other branch goes straight to the delayed result.
        if (MyApplication.isBillingActive()) {
            scheduleShowResult()
        } else {
            if (MyApplication.instance2!!.isNetworkAvailable) {
                // Any exception while reading the offer time or starting the ad path falls back to
                // scheduleShowResult, so the result still appears.
                try {
                    val offerStartTime = getStoreUserData().getLong("OFFER_START_TIME")
                    val elapsed = System.currentTimeMillis() - offerStartTime
                    if (elapsed <= 86400000L || elapsed <= 172800000L) {
                        loadInterstitialAd()
                    } else {
                        offerAdLoader.D(PanoramaResultAdListener(this), getString(2131952157))
                    }
                } catch (e: Exception) {
                    scheduleShowResult()
                }
            } else {
                scheduleShowResult()
            }
        }

        fileNamePrefix = System.currentTimeMillis().toString() + "_" + getString(2131951970) + "_"

        val filter = IntentFilter().apply { addAction("ACTION_PREMIUM_PURCHASED") }

        DrawableResources.registerReceiver(this, premiumReceiver, filter)

        updateAdVisibility()

        // The ratio "H, 1:r" makes ConstraintLayout derive the pager height from its width; for
        // example, with r = 1.25 a 1000 px wide pager becomes 1250 px tall.
        val constrSet = ConstraintSet()
        constrSet.clone(binding.H as ConstraintLayout)
        constrSet.setDimensionRatio(
            (binding.L as ViewPager).id,
            "H, 1:$ratio"
        )
        constrSet.applyTo(binding.H as ConstraintLayout)
        (binding.M as SpringDotsIndicator).visibility = View.GONE

        // The count call needs the network, so it is skipped offline.
        if (MyApplication.instance2!!.isNetworkAvailable) {
           commonViewModel.saveCountApi(this, RetrofitHelper().defaultParams(), 1)
        }

        ViewAnimator.setSafeClickListener(binding.K as ImageView, 400L) {
            onBackPressedDispatcher.onBackPressed()
        }

        ViewAnimator.setSafeClickListener(binding.G as ImageView, 400L) {
             onBackPressedDispatcher.onBackPressed()
        }

        val listener = ClickActionListener2(this,4 )
        (binding.I as ImageView).setOnClickListener(listener)

        (binding.J as ConstraintLayout).viewTreeObserver.addOnGlobalLayoutListener(
            PanoramaLayoutListener(
                this,
                imageUri,
             ))

        // IS_USER_DATA_COUNT goes up only while online, and user data is sent only on the pass
        // where the count reaches exactly 4.
        if (MyApplication.instance2!!.isNetworkAvailable) {
            getStoreUserData().putInt(getStoreUserData().getInt("IS_USER_DATA_COUNT") + 1, "IS_USER_DATA_COUNT")
            if (getStoreUserData().getInt("IS_USER_DATA_COUNT") == 4) {
                AppUtils.sendUserDataForActivity(this, commonViewModel)
            }
        }
    }

    /** Goes on to the result when no interstitial is shown. */
    fun proceedAfterAd() = scheduleShowResult()

    /**
     * SAVE_COUNT is read when the runnable is posted, not when it runs 1500 ms later on the main
     * looper.
     */
    fun scheduleShowResult() {
        val saveCount = getStoreUserData().getInt("SAVE_COUNT")

        Handler(Looper.getMainLooper()).postDelayed(ActivityActionRunnable(saveCount, 4 , this), 1500)
    }

    /**
     * Each index i must have saveDir/<prefix>i.jpg on disk, so a single missing file returns false
     * at once.
     */
    fun allPiecesSaved(): Boolean {
        for (i in pieces.indices) {
            val path = saveDir.toString() + "/" + fileNamePrefix + i + ".jpg"
            val file = File(path)
            if (!file.exists()) {
                return false
            }
        }
        // With an empty list the loop is skipped and this returns false, so an empty split never
        // counts as saved.
        return pieces.isNotEmpty()
    }


    /**
     * Removing adTimeoutRunnable stops a pending ad timeout from running against a destroyed
     * activity.
     */
    override fun onDestroy() {
        unregisterReceiver(premiumReceiver)
        handler.removeCallbacks(adTimeoutRunnable)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread because the handler changes view visibility and may show a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(response: PurchaseEventModel?) {

        if (response != null && response.isPurchaseSuccess) {
            val purchaseData = response.purchaseData
            if (purchaseData != null) {
                PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", purchaseData)
                // The purchase is stored under CURRENT_PURCHASE before clearCurrentPurchase runs,
                // and that order is kept here.
                PurchaseManager.purchaseStore?.clearCurrentPurchase()
            }
            updateAdVisibility()

            // The dialog is shown only while the activity is resumed, so an event that arrives in
            // the background just updates the state.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showLoadingDialog(this)
            }

            // The non-null assertion throws if no device token has been stored.
            val token = getStoreUserData().getString("ANDROID_DEVICE_TOKEN")!!
            AppUtils.logEvent(token, "removead_aftersave")

            AppUtils.sendPurchaseData(this, commonViewModel)
        }
    }

    fun loadInterstitialAd() {
        try {
            // The listener is set before showInterstitialAd, so ad callbacks reach this activity
            // even when the ad shows at once.
            MyApplication.instance2!!.admobUtils.adListener = PanoramaResultAdListener(this)

            if (MyApplication.instance2!!.admobUtils.isLoaded) {
                MyApplication.instance2!!.admobUtils.showInterstitialAd(this, getString(R.string.interstitial_id))
            } else {
               // If no ad is loaded yet, adTimeoutRunnable runs after 3000 ms; onDestroy cancels
               // it.
               handler.postDelayed(adTimeoutRunnable, 3000)
            }
        } catch (e: Exception) {
            // On failure the listener is cleared, so no stale ad callback reaches this activity,
            // and the result is scheduled directly.
            e.printStackTrace()
            MyApplication.instance2!!.admobUtils.adListener = null
            scheduleShowResult()
        }
    }



    fun updateAdVisibility() {
        // Billing hides all three views; an online, non-billing state hides the first and shows
        // the other two; offline and unpaid leaves them as they are.
        if (MyApplication.isBillingActive()) {
            (binding.y as RelativeLayout).visibility = View.GONE
            (binding.K as ImageView).visibility = View.GONE
            (binding.G as ImageView).visibility = View.GONE

        } else if (MyApplication.instance2!!.isNetworkAvailable) {
            (binding.y as RelativeLayout).visibility = View.GONE
            (binding.K as ImageView).visibility = View.VISIBLE
            (binding.G as ImageView).visibility = View.VISIBLE

        }
    }

    fun saveBitmapToGallery(bitmap: Bitmap, i: Int): String {
        // The name joins the app name, the time in ms and i with no separator; for example, a time
        // of 5000 and i = 2 give "<app name>50002.jpg".
        val mImageName = getString(R.string.app_name) + System.currentTimeMillis()+i + ".jpg"

        val mCurrentDir: File = File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_PICTURES + "/" + applicationContext.getString(R.string.app_name)
        )

        if (!mCurrentDir.exists()) {
            mCurrentDir.mkdirs()
            mCurrentDir.mkdir()
        }
        var imageOut: OutputStream? = null

        // The JPEG goes through MediaStore into Pictures/<app name>; if insert returns null, the
        // stream stays null and nothing is written.
        val resolver: ContentResolver? = contentResolver

        // The JPEG is written through MediaStore into Pictures/<app name>
        if (resolver != null) {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val imageDetails = ContentValues()
            imageDetails.put(MediaStore.Images.Media.DISPLAY_NAME, mImageName)
            imageDetails.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            imageDetails.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/" + activity.getString(R.string.app_name)
            )
            val imageUri = resolver.insert(uri, imageDetails)
            imageOut = imageUri?.let { resolver.openOutputStream(it) }
        }

        // use closes the stream after compress at quality 100, even if compress throws.
        imageOut?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        imageOut?.flush()
        imageOut?.close()

        // The returned path is built from the folder and the name, not read from the MediaStore
        // Uri, and it is returned even when nothing was written.
        return mCurrentDir.absolutePath + "/" + mImageName
    }

    /**
     * Glide's submit().get() blocks until the bitmap is decoded, so this must run off the main
     * thread; Glide rejects get() called on the main thread.
     */
    suspend fun loadImageAndSplit(imageUri: Uri?) {
        try {
            val bitmap =
                Glide.with(this)
                    .asBitmap()
                    .load(imageUri)
                    .submit()
                    .get()
            // The pager and views are touched only on Main; errors from decoding or splitting,
            // such as zero rows or columns, are caught and printed.
            withContext(Dispatchers.Main) {
                showSplitPieces(bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * The adapter is attached before the null check, so the pager always gets an adapter over the
     * shared list, even when no bitmap arrived.
     */
    private suspend fun showSplitPieces(bitmap: Bitmap?) {
        val adapter = PreviewPagerAdapter(this, pieces, "")
        pagerAdapter = adapter
        (binding.L as ViewPager).adapter = adapter

        if (bitmap == null) {
            return
        }
        // flowOn moves the cutting to IO, while collect runs in this coroutine on Main, so
        // pieces.add and notifyDataSetChanged stay on the UI thread.
        splitImageFlow(bitmap, columns, rows)
            .flowOn(Dispatchers.IO)
            .collect { piece ->
                pieces.add(piece)
                pagerAdapter?.notifyDataSetChanged()
            }

        // More than one piece shows the dot indicator and turns off padding clipping; a single
        // piece hides the indicator.
        if (pieces.isNotEmpty()) {
            if (pieces.size > 1) {
                if (!allPiecesSaved()) {
                    ImageTask(this).execute()
                } else {
                    // The temp file is removed only when every piece file is already present.
                    val f = File(saveDir.toString() + "/tempTest.jpg")
                    if (f.exists()) {
                        f.delete()
                    }
                }
                (binding.M as SpringDotsIndicator).visibility = View.VISIBLE
                (binding.L as ViewPager).clipToPadding = false
            } else {
                // Only one piece no indicator
                if (!allPiecesSaved()) {
                    ImageTask(this@PanoramaResultActivity).execute()
                }
                (binding.M as SpringDotsIndicator).visibility = View.GONE
            }

            (binding.L as ViewPager).currentItem = 0
            // The binder is attached only after the pager holds its final pieces, and the pager
            // starts on the first page.
            IndicatorPagerBinder(1)
                .attach(binding.M as SpringDotsIndicator, binding.L as ViewPager)
        }
    }

    private fun splitImageFlow(
        bitmap: Bitmap,
        columns: Int,
        rows: Int
    ): Flow<Bitmap> = flow {
        // The base size is 1080 px when the app is in the background or has 700 MB or less
        // available, and 2160 px otherwise, including when memory info is missing.
        val context = MyApplication.instance2
        val availableMemoryMB: Long? = context?.let { ctx ->
            val activityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            memoryInfo.availMem / (1024 * 1024)
        }

        val isAppInForeground = context?.isAppInForeground == true

        val baseSize = availableMemoryMB?.let {
            if (!isAppInForeground || it <= 700) {
                // The smaller base size comes with a garbage collection request before the large
                // bitmaps are made.
                System.gc()
                1080
            } else {
                2160
            }
        } ?: 2160 // Default to larger size if memory info unavailable

        val width = bitmap.width
        val height = bitmap.height
        // Integer division drops the remainder; for example, a width of 3001 and 3 columns give
        // 1000 px pieces, and the last pixel column is left out.
        val pieceWidth = width / columns

        for (row in 0 until rows) {
            for (col in 0 until columns) {
                val x = col * pieceWidth
                val y = row * (height / rows)

                // Each piece starts at (col × pieceWidth, row × height / rows) and is pieceWidth
                // by height / rows pixels.
                val piece = Bitmap.createBitmap(bitmap, x, y, pieceWidth, height / rows, null, false)

                // For ratio 1.25, scaleFactor is 0.8, so the piece scales to 2160 × 2700 at base
                // 2160. For ratio 0.8, scaleFactor is 1.25, giving 2700 × 2160.
                val scaleFactor = 1.0 / ratio.toFloat() // Use the `ratio` variable
                val targetWidth = if (scaleFactor >= 1.0)
                    (baseSize * scaleFactor.toFloat()).toInt() else baseSize
                val targetHeight = if (scaleFactor >= 1.0)
                    baseSize else (baseSize * ratio.toFloat()).toInt()

                val scaledPiece = Bitmap.createScaledBitmap(
                    piece,
                    targetWidth,
                    targetHeight,
                    true
                )
                // emit suspends until the collector on Main has added the piece, so pieces reach
                // the pager one at a time.
                emit(scaledPiece)
                // createBitmap and createScaledBitmap can return their input, so the crop is
                // recycled only when it is neither the emitted bitmap nor the source.
                if (piece !== scaledPiece && piece !== bitmap) piece.recycle()

            }
        }
    }
}
