/*
 * Shows the result of cutting one image into a grid: a preview of the cropped image from the
 * GRID_CROP_URI extra, a RecyclerView holding one blank GridResult per tile, and saving of tiles
 * as JPEG files through MediaStore. onCreate builds the view binding, counts this visit, picks an
 * ad path, reads the intent extras and starts loading the cropped image as a bitmap. gridBitmap is
 * shared by the Glide target in onCreate and loadBitmapIfNullOrRecycled, which fetches only when
 * no usable bitmap is held yet. Storage work goes through requestStoragePermission, whose action
 * waits in onPermissionGranted until permissionLauncher reports a grant. Ad views follow billing
 * and network state, refreshed by a broadcast receiver and an EventBus purchase event; onDestroy
 * releases both, the delayed runnable and the cropped source file.
 */
package instagram.panocut.activity

import androidx.core.content.ContextCompat
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import bindings.ActivityBinding
import coil.load
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.oblavel.commons.billing.PurchaseData
import com.oblavel.commons.billing.PurchaseEventModel
import dialogs.DialogBinding
import extensions.ViewAnimator
import app.garneno.layout.ThumbnailBinding

import instagram.panocut.R
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.api.RetrofitHelper
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.model.GridResult
import instagram.panocut.model.PatternColorData
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.GridSpacingItemDecoration
import instagram.garneno.utils.showLoadingDialog
import instagram.panocut.utils.AppUtils

import java.io.File
import java.io.OutputStream
import java.net.URI
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import compat.DrawableResources
import viewbindings.ViewLookup

/**
 * onDestroy undoes each registration onCreate makes: EventBus, the purchase receiver and the
 * delayed ad runnable.
 */
class GridResultActivity : BaseActivity() {

    /**
     * The one dialog showMessageDialog creates; each call replaces it, and the button listeners
     * dismiss whichever dialog it refers to at click time.
     */
    var dialog: Dialog? = null
    /**
     * When true, showExitDialog leaves at once without asking to discard changes.
     */
    var isSaved: Boolean = false
    /**
     * Set from GRID_CROP_URI; it feeds the preview and gridBitmap, and onDestroy deletes the file
     * it points to.
     */
    private var gridCropUri: Uri? = null
    var selectedPatternGrid: Int = 0
    /**
     * Pending action for requestStoragePermission; permissionLauncher runs it once on a grant and
     * clears it, while a denial leaves it set until the next request replaces it.
     */
    var onPermissionGranted: (() -> Unit)? = null
    /**
     * Full cropped image, filled by the Glide target in onCreate or by loadBitmapIfNullOrRecycled.
     */
    var gridBitmap: Bitmap? = null
    /**
     * Tile count from GRID_COUNT, default 0; it sizes the adapter list and numbers saved file
     * names.
     */
    private var gridCount: Int = 0
    /**
     * Exposed through isSaving.
     */
    var isReady: Boolean = false

    lateinit var mBinding: ActivityBinding
    var gridAdapter: MultiTypeAdapter? = null
    /**
     * Rows passed to MultiTypeAdapter; onCreate overwrites it from NO_OF_ROWS, default 2.
     */
    var rowCount: Int = 2
    /**
     * Any ACTION_PREMIUM_PURCHASED broadcast re-runs updateAdVisibility, so ad views hide once
     * premium is bought while this screen is open.
     */
    private val premiumPurchaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateAdVisibility()
        }
    }
    /**
     * Enabled from creation, so system back never finishes directly; it goes through
     * showExitDialog(false), which does not open MainActivity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog(false)
        }
    }
    /**
     * Used only on the ad path where the offer day is past 2.
     */
    private val interstitialAd = androidx.appcompat.app.d0_2(this, 19)

    var gridAlpha = 0.75f
    var patternDataList: ArrayList<PatternColorData> = arrayListOf()
    var selectedColor: String = ""
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted 3 s after onCreate when no interstitial is loaded; it only runs the rating check.
     * Kept in a field so onDestroy can remove it.
     */
    val delayedAdRunnable = Runnable {
        showSaveReviewIfNeeded()
    }
    /**
     * The RequestPermission contract takes one permission per launch, so the callback reports only
     * on that one.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                onPermissionGranted?.invoke()
                onPermissionGranted = null
            }
        }

    /**
     * Order matters: the binding must exist before any listener, ad or visibility call touches
     * mBinding, and SAVE_COUNT rises before any path reaches showSaveReviewIfNeeded, so the check
     * sees this visit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Names the missing view by its resource name, so a layout lacking one of these ids fails
        // at once with a readable message.
        fun missingViewException(view: View, id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val rootView = layoutInflater.inflate(2131558438, null, false)
        val adContainer = ViewLookup.findChildViewById(rootView, 2131361908) as RelativeLayout?
            ?: throw missingViewException(rootView, 2131361908)
        val gridPreview = ViewLookup.findChildViewById(rootView, 2131362040) as ImageView?
            ?: throw missingViewException(rootView, 2131362040)
        val topIcon = ViewLookup.findChildViewById(rootView, 2131362077) as ImageView?
            ?: throw missingViewException(rootView, 2131362077)
        val backButton = ViewLookup.findChildViewById(rootView, 2131362167) as ImageView?
            ?: throw missingViewException(rootView, 2131362167)
        val rootLayout = rootView as ConstraintLayout
        val scrollView = ViewLookup.findChildViewById(rootView, 2131362439) as NestedScrollView?
            ?: throw missingViewException(rootView, 2131362439)
        val progressBar = ViewLookup.findChildViewById(rootView, 2131362600) as ProgressBar?
            ?: throw missingViewException(rootView, 2131362600)
        val gridRecycler = ViewLookup.findChildViewById(rootView, 2131362622) as RecyclerView?
            ?: throw missingViewException(rootView, 2131362622)
        val adPlaceholder = ViewLookup.findChildViewById(rootView, 2131362629) as ImageView?
            ?: throw missingViewException(rootView, 2131362629)
        val ratingLayout = ViewLookup.findChildViewById(rootView, 2131362674) as ConstraintLayout?
            ?: throw missingViewException(rootView, 2131362674)
        val ratingText = ViewLookup.findChildViewById(rootView, 2131362677) as TextView?
            ?: throw missingViewException(rootView, 2131362677)
        val thumbnailView = ViewLookup.findChildViewById<ConstraintLayout>(rootView, 2131362724)
            ?: throw missingViewException(rootView, 2131362724)
        val thumbnailImage = ViewLookup.findChildViewById(thumbnailView, 2131362230) as ImageView?
            ?: throw missingViewException(thumbnailView, 2131362230)
        val thumbnail = ThumbnailBinding(thumbnailView as ConstraintLayout, thumbnailImage, 1)
        // This view is only checked for presence; the binding does not keep it.
        if ((ViewLookup.findChildViewById(rootView, 2131362881) as ConstraintLayout?) == null) {
            throw missingViewException(rootView, 2131362881)
        }
        // The four views found by R.id use non-null assertions, so a missing one throws
        // NullPointerException without the resource name.
        mBinding = ActivityBinding(
            rootLayout,
            adContainer,
            gridPreview,
            topIcon,
            backButton,
            scrollView,
            progressBar,
            gridRecycler,
            adPlaceholder,
            ratingLayout,
            ratingText,
            thumbnail,
            rootView.findViewById(R.id.gridSaveLayout)!!,
            rootView.findViewById(R.id.gridShare)!!,
            rootView.findViewById(R.id.gridSaveStatus)!!,
            rootView.findViewById(R.id.gridSaveText)!!,
            object : ViewBinding {
                override val root: View = rootView.findViewById(R.id.gridNotification)!!
            },
            1
        )
        mBinding.layoutSave.setOnClickListener(GridResultClickListener(this, 2))
        setContentView(rootLayout)
        // Tied to this activity's lifecycle, so the callback goes away when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mBinding.applyThemeBackground(true)
        // Counts each opening of this screen; showSaveReviewIfNeeded reads the new value.
        val saveCount = getStoreUserData().getInt("SAVE_COUNT")
        getStoreUserData().putInt(saveCount + 1, "SAVE_COUNT")

        // Premium users get no ads, only the rating check; online free users get an interstitial
        // chosen by offer day; offline free users get the rating check.
        if (MyApplication.isBillingActive()) {
            mBinding.adContainer.visibility = View.GONE
            showSaveReviewIfNeeded()
        } else if (MyApplication.instance!!.isNetworkAvailable) {

            val stored = getStoreUserData().getLong("OFFER_START_TIME")
            val now = System.currentTimeMillis()
            val elapsed = now - stored

            // Buckets of whole days since OFFER_START_TIME, 86,400,000 ms each. For example, 30
            // hours elapsed is 108,000,000 ms, above the first bound and below 172,800,000, so day
            // is 2 and the admobUtils path runs.
            val day = when {
                elapsed <= 86_400_000L -> 1
                elapsed <= 172_800_000L -> 2
                elapsed <= 259_200_000L -> 3
                else -> 4
            }
            if (day <= 2) {
                try {
                    // Set before showing so the ad's events reach GridResultAdListener.
                    MyApplication.instance!!.admobUtils.adListener = GridResultAdListener(this)

                    if (MyApplication.instance!!.admobUtils.isLoaded) {
                        MyApplication.instance!!.admobUtils.showInterstitialAd(
                            this@GridResultActivity,
                            getString(R.string.front_interestial_id)
                        )
                    } else {
                        // An ad not yet loaded is not retried; after 3 s only the rating check
                        // runs.
                        mainHandler.postDelayed(delayedAdRunnable, 3000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On failure the listener is cleared so no later ad event reaches this screen,
                    // and the rating check runs at once.
                    MyApplication.instance!!.admobUtils.adListener = null
                    showSaveReviewIfNeeded()
                }

            } else {
                // From day 3 on, the ad goes through interstitialAd with inter_id instead of
                // admobUtils and front_interestial_id.
                interstitialAd.D(
                    GridResultAdListener(this),
                    getString(R.string.inter_id)
                )
            }

        } else {
            showSaveReviewIfNeeded()
        }

        rowCount = intent.getIntExtra("NO_OF_ROWS", 2)
        gridCropUri = intent.getStringExtra("GRID_CROP_URI")
            ?.let { uriString -> uriString.toUri() }
        gridCount = intent.getIntExtra("GRID_COUNT", 0)
        // The typed overload is used from API 34, the deprecated untyped one before; a missing
        // list becomes an empty one.
        val extraList: ArrayList<PatternColorData>? = if (Build.VERSION.SDK_INT >= 34) {
            intent.getParcelableArrayListExtra("PATTERN_DATA_LIST", PatternColorData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra("PATTERN_DATA_LIST")
        }
        patternDataList = extraList ?: arrayListOf()
        gridAlpha = intent.getFloatExtra("GRID_ALPHA", 0.75f)
        selectedPatternGrid = intent.getIntExtra("SELECTED_PATTERN_GRID", 0)
        selectedColor = intent.getStringExtra("SELECTED_COLOR_GRID").toString()
        // Once SHOW_NOTIFICATION reaches 2 the thumbnail banner stays hidden.
        if (getStoreUserData().getInt("SHOW_NOTIFICATION") >= 2) {
            mBinding.thumbnail.root.visibility = View.GONE
        } else {
            mBinding.thumbnail.root.visibility = View.VISIBLE
        }
        val filter = IntentFilter().apply {
            addAction("ACTION_PREMIUM_PURCHASED")
        }
        // Unregistered again in onDestroy.
        DrawableResources.registerReceiver(this, premiumPurchaseReceiver, filter)

        val layoutManager = GridLayoutManager(this, 3)
        mBinding.gridRecycler.layoutManager = layoutManager
        val gridItemList = ArrayList<GridResult>()
        // Placeholder entries, one per tile; gridCount 0 gives an empty grid.
        for (i in 0 until gridCount) {
            gridItemList.add(GridResult())
        }
        gridAdapter = MultiTypeAdapter(this@GridResultActivity, gridItemList, rowCount)

        val spanCount = AppConfig.columnCount
        val spacingDp = 2
        // 2 dp converted with the system density: at density 2.75 this is 5.5, truncated to 5 px.
        val spacingPx = (spacingDp * Resources.getSystem().displayMetrics.density).toInt()

        // The decoration colour follows the night-mode bits: gray291218 in dark theme, white
        // otherwise.
        val uiModeNight = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDarkTheme = uiModeNight == Configuration.UI_MODE_NIGHT_YES
        val color = if (isDarkTheme) {
            getColor(R.color.gray291218)
        } else {
            getColor(R.color.white)
        }
        val decoration = GridSpacingItemDecoration(
            spanCount,
            spacingPx,
            color
        )
        mBinding.gridRecycler.addItemDecoration(decoration)
        mBinding.gridRecycler.adapter = gridAdapter

        gridAdapter?.notifyDataSetChanged()

        try {
            // The 250 ms delay gives the Glide target below a chance to deliver first; the empty
            // callback means nothing waits on the result.
            Handler(Looper.getMainLooper()).postDelayed({ loadBitmapIfNullOrRecycled { } }, 250)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        updateAdVisibility()

        mBinding.backButton.setOnClickListener {
            showExitDialog(false)
        }
        mBinding.thumbnail.thumbnail.setOnClickListener {
            mBinding.thumbnail.root.visibility = View.GONE
        }
        // The ad placeholder doubles as the way into PremiumActivity.
        ViewAnimator.setSafeClickListener(mBinding.adPlaceholder, 400L) {
            startActivity(Intent(this@GridResultActivity, PremiumActivity::class.java))
        }

        // Tapping the rating prompt only hides it.
        ViewAnimator.setSafeClickListener(mBinding.ratingLayout, 400L) {
            mBinding.ratingLayout.visibility = View.GONE
        }
        // The save count is reported only when online.
        if (MyApplication.instance!!.isNetworkAvailable) {
            commonViewModel.saveCountApi(
                this,
                RetrofitHelper().defaultParams(),
                2
            )
        }

        if (MyApplication.instance!!.isNetworkAvailable) {
            // The counter rises on each online visit, and user data is sent only on the visit
            // where it equals exactly 4.
            getStoreUserData().putInt(getStoreUserData().getInt("IS_USER_DATA_COUNT") + 1, "IS_USER_DATA_COUNT")
            if (getStoreUserData().getInt("IS_USER_DATA_COUNT") == 4) {
                AppUtils.sendUserDataForActivity(activity as AppCompatActivity, commonViewModel)
            }
        }

        // Coil shows the preview straight from the URI, independent of gridBitmap.
        mBinding.gridPreview.load(gridCropUri)
        // The target keeps the loaded bitmap in gridBitmap. onLoadCleared does nothing, so the
        // reference stays.
        launch(Dispatchers.Main) {
            Glide.with(this@GridResultActivity).asBitmap().load(gridCropUri)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        gridBitmap = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Shows the rating prompt 1.5 s later on the 2nd, 6th and 10th counted visit; any other count
     * does nothing. With a stored count of 5, onCreate writes 6 and the prompt appears.
     */
    fun showSaveReviewIfNeeded() {
        val saveCount = getStoreUserData().getInt("SAVE_COUNT")
        if (saveCount == 2 || saveCount == 6 || saveCount == 10) {
            Handler(Looper.getMainLooper()).postDelayed({
                mBinding.ratingLayout.visibility = View.VISIBLE
            }, 1500L)
        }

    }

    /**
     * With unsaved work it asks before discarding; in every leaving case this activity finishes,
     * and isProceed also opens MainActivity first. Exceptions are printed and the screen stays.
     */
    fun showExitDialog(isProceed: Boolean) {
        try {
            if (!isSaved) {
                val title = getNonNullString(R.string.discard_changes_title)
                val message = getNonNullString(R.string.discard_changes_message)
                val no = getNonNullString(R.string.no)
                val yes = getNonNullString(R.string.yes)
                // Answering no only closes the dialog and keeps the screen.
                val negativeCallback = View.OnClickListener {
                    dialog?.dismiss()
                }
                val positiveCallback = View.OnClickListener {
                    dialog?.dismiss()
                    if (isProceed) {
                        startActivity(Intent(this@GridResultActivity, MainActivity::class.java))
                    }
                    finish()
                }
                showMessageDialog(
                    title,
                    message,
                    yes,
                    no,
                    negativeCallback,
                    positiveCallback,
                    this@GridResultActivity
                )

            } else {
                if (isProceed) {
                    startActivity(Intent(this@GridResultActivity, MainActivity::class.java))
                }
                finish()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh dialog into the dialog field on each call. Buttons with empty text are
     * hidden, and since neutralText is empty here the neutral button and its spacer are always
     * hidden.
     */
    fun showMessageDialog(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        negativeClickListener: View.OnClickListener,
        positiveClickListener: View.OnClickListener,
        context: Context
    ) {
        try {
            dialog = Dialog(context, 2132017459)
            val dialogBinding = DialogBinding.inflate(LayoutInflater.from(context))
            val neutralText = ""
            dialogBinding.titleView.text = title
            dialogBinding.messageView.text = message
            dialogBinding.positiveButton.text = positiveText
            dialogBinding.negativeButton.text = negativeText
            dialogBinding.neutralButton.text = neutralText
            dialogBinding.titleView.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
            dialogBinding.positiveButton.visibility = if (positiveText.isNotEmpty()) View.VISIBLE else View.GONE
            dialogBinding.negativeButton.visibility = if (negativeText.isNotEmpty()) View.VISIBLE else View.GONE
            dialogBinding.neutralSpace.visibility = if (neutralText.isNotEmpty()) View.VISIBLE else View.GONE
            dialogBinding.neutralButton.visibility = if (neutralText.isNotEmpty()) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the spacer's room when there is no negative button.
            dialogBinding.negativeSpace.visibility = if (negativeText.isEmpty()) View.INVISIBLE else View.VISIBLE
            dialog?.setContentView(dialogBinding.root)
            // The cast means callers must pass an Activity; the dialog shows only if that activity
            // is not destroyed, but the settings below are applied either way.
            if (!(context as Activity).isDestroyed) {
                if (dialog != null && !dialog!!.isShowing) {
                    dialog!!.show()
                }
            }
            // Back and outside taps may close it, and no dismiss, cancel or key listener runs
            // then.
            dialog!!.setCancelable(true)
            dialogBinding.positiveButton.setOnClickListener(positiveClickListener)
            dialogBinding.negativeButton.setOnClickListener(negativeClickListener)
            dialogBinding.neutralButton.setOnClickListener(null)
            dialog!!.setOnDismissListener(null)
            dialog!!.setOnCancelListener(null)
            dialog!!.setOnKeyListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** True while the tiles are being written. */
    val isSaving: Boolean
        get() = isReady

    /** Saves every tile; with askPermission, once storage may be written. */
    fun saveResult(askPermission: Boolean) {
        // The same GridAction either way; false skips the permission check.
        if (askPermission) requestStoragePermission(GridAction(this, 1)) else GridAction(this, 1).invoke()
    }

    /**
     * Checks and requests storage permission before running an action.
     * If already granted, runs the action immediately.
     */
    fun requestStoragePermission(action: () -> Unit) {
        try {
            // Stored first so permissionLauncher can run it after a grant.
            onPermissionGranted = action
            val permissionWrite = ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val permissionRead = ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )

            // Both legacy storage permissions held: the action runs at once.
            if (permissionWrite == PackageManager.PERMISSION_GRANTED && permissionRead == PackageManager.PERMISSION_GRANTED) {
                // storage permission accepted
                action()
                return
            }

            // Android 13+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ) {
                val granted = activity.checkSelfPermission(
                    android.Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED

                if (granted) {
                    action()
                } else {
                    permissionLauncher.launch(android.Manifest.permission.READ_MEDIA_IMAGES)
                }
            } else {
                //request permission

                val writePermission = ContextCompat.checkSelfPermission(
                    activity,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                // Below Android 13, write is requested where it can be granted, then read.
                val permissionsToRequest = mutableListOf<String>()
                // WRITE_EXTERNAL_STORAGE is added only below API 29; READ_EXTERNAL_STORAGE is
                // added whenever it is missing.
                if (writePermission != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) permissionsToRequest.add(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                if (permissionRead != PackageManager.PERMISSION_GRANTED) permissionsToRequest.add(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
                // Only the first entry is launched, and an empty list runs the action at once. On
                // API 28 with neither permission held, only WRITE is requested.
                if (permissionsToRequest.isNotEmpty()) {
                    permissionLauncher.launch(permissionsToRequest.first())
                } else {
                    action()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Free and online shows the premium placeholder; every other case hides it. adContainer is
     * hidden on every path.
     */
    fun updateAdVisibility() {
        if (!MyApplication.isBillingActive()) {
            if (MyApplication.instance!!.isNetworkAvailable) {
                mBinding.adPlaceholder.visibility = View.VISIBLE
                mBinding.adContainer.visibility = View.GONE
                return
            }
        }
        mBinding.adContainer.visibility = View.GONE
        mBinding.adPlaceholder.visibility = View.GONE
    }

    /**
     * Calls back at once while gridBitmap is set and not recycled; otherwise it fetches the
     * bitmap, then on the main thread shows it in gridPreview and calls back.
     */
    fun loadBitmapIfNullOrRecycled(isAssignDone: (Boolean) -> Unit) {
        if (gridBitmap != null && gridBitmap?.isRecycled == false) {
            isAssignDone(true)
            return
        }

        // submit().get() blocks until Glide finishes, hence the IO dispatcher.
        launch(Dispatchers.IO) {
            gridBitmap =
                Glide.with(this@GridResultActivity).asBitmap().load(gridCropUri)
                    .submit().get()
            withContext(Dispatchers.Main) {
                Glide.with(this@GridResultActivity).load(gridBitmap).into(mBinding.gridPreview)
                isAssignDone(true)
            }
        }
    }

    /**
     * Writes one tile as a JPEG into Pictures/app_name through MediaStore and returns a path
     * string built from the external storage directory and the file name, or "" on exception.
     */
    fun saveBitmapToGallery(source: Bitmap, counter: Int): String {
        val instance = MyApplication.instance
        // A GC hint when the app is in the background or the application instance is missing.
        if (instance == null || !instance.isAppInForeground) {
            System.gc()
        }
        try {
            // 45 gives a 2145×2700 canvas; any value other than 11 or 45 gives 2160×2880.
            val rotationAngle = AppConfig.defaultAngle
            // 11 keeps the bitmap as it is
            val fittedBitmap = if (rotationAngle == 11) {
                source
            } else if (rotationAngle == 45) {
                fitBitmapToCanvas(source, 2145, 2700)
            } else {
                fitBitmapToCanvas(source, 2160, 2880)
            }
            // This directory is made here and used for the returned path; the image bytes go
            // through MediaStore below.
            val filePath: File =
                File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name))
            if (!filePath.exists()) {
                filePath.mkdirs()
                filePath.mkdir()
            }
            // counter sets the number in the name: with gridCount 9 and counter 3 the file is
            // app_name_6_ followed by the current millis and .jpg.
            val savingCount = gridCount - counter
            val fileName =
                resources.getString(R.string.app_name) + "_" + savingCount + "_" + System.currentTimeMillis() + ".jpg"

            // ----------------------------MediaStore---------------------------------------
            var fos: OutputStream? = null
            contentResolver?.also { resolver ->
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)

                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

                    put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())

                    // RELATIVE_PATH puts the entry in the same Pictures subfolder the returned
                    // path names.
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/" + activity.getString(R.string.app_name)
                    )
                }

                // If insert returns null, no stream opens and no bytes are written.
                val imageUri =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                fos = imageUri?.let { resolver.openOutputStream(it) }
            }

            // JPEG has no alpha, so transparent padding of a fitted canvas is filled with white.
            if (fittedBitmap !== source) Canvas(fittedBitmap).drawColor(Color.WHITE, PorterDuff.Mode.DST_OVER)
            // JPEG at quality 90; use closes the stream once compress returns.
            fos?.use { stream ->
                fittedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            }
            fos?.flush()
            fos?.close()

            return filePath.absolutePath + "/" + fileName
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Errors while deleting or unregistering are printed, and super.onDestroy runs in every case.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Keeps a pending 3 s ad runnable from firing after destruction.
        mainHandler.removeCallbacks(delayedAdRunnable)
        try {
            if (gridCropUri != null) {
                // File(URI) accepts only a file-scheme URI.
                val file = File(URI(gridCropUri.toString()))
                if (file.exists()) {
                    file.delete()
                }
            }
            unregisterReceiver(premiumPurchaseReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; null or unsuccessful events are ignored. On success the
     * purchase is saved under CURRENT_PURCHASE and the current one cleared, a loading dialog shows
     * only while resumed, then user data is sent and ad views refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(event: PurchaseEventModel?) {
        if (event != null && event.isPurchaseSuccess) {
            val purchaseData: PurchaseData? = event.purchaseData
            if (purchaseData != null) {
                com.oblavel.commons.billing.PurchaseManager.purchaseStore?.savePurchase(
                    "CURRENT_PURCHASE",
                    purchaseData
                )
                com.oblavel.commons.billing.PurchaseManager.purchaseStore?.clearCurrentPurchase()
            }
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showLoadingDialog(this)
            }
            AppUtils.sendUserDataForActivity(this, commonViewModel)

            updateAdVisibility()
        }
    }

    companion object {

        /**
         * Draws the bitmap scaled to fit and centered on a new canvas of the given size.
         */
        @JvmStatic
        fun fitBitmapToCanvas(bitmap: Bitmap, width: Int, height: Int): Bitmap {
            val instance = MyApplication.instance
            if (instance == null || !instance.isAppInForeground) {
                System.gc()
            }
            // ARGB_8888 lets the padding stay transparent on the 2880-high canvas;
            // saveBitmapToGallery then fills it white behind the image.
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            // Transparent background for the 2880px-high canvas, white otherwise
            if (height == 2880) {
                canvas.drawColor(Color.TRANSPARENT)
            } else {
                canvas.drawColor(Color.WHITE)
            }
            // Fits while keeping the aspect ratio: 1080×1080 into 2160×2880 gives scale min(2.0,
            // 2.667) = 2.0, a 2160×2160 image at left 0 and top 360, leaving 360 px bands above
            // and below.
            val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            // Truncating to Int can lose under one pixel, so the centre offsets may end in .5.
            val scaledWidth = (bitmap.width * scale).toInt()
            val scaledHeight = (bitmap.height * scale).toInt()
            val left = (width - scaledWidth) / 2.0f
            val top = (height - scaledHeight) / 2.0f
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            canvas.drawBitmap(bitmap, null, RectF(left, top, scaledWidth + left, scaledHeight + top), paint)
            return result
        }
    }

}
