/*
 * The home screen links each feature tile to a target screen. openFeature records the target and
 * the collage flag, then asks for the image read permission. MainActivityResultCallback receives
 * the grant (kind 0) and the picked image uri (kind 1). Batch edit goes through MediaGallery and
 * batchEditLauncher to BatchEditActivity. onCreate registers the update listener and EventBus, and
 * onDestroy undoes both. Purchase events arrive on the main thread through onPurchaseReceived.
 * Update prompts and the what's-new sheet share one dialog slot (dialog) or a separate one
 * (bottomSheetDialog).
 */
package instagram.panocut.activity

import resource.AnalyticsEvent.LoadSuccess

import instagram.panocut.viewmodel.CountryViewModel

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.oblavel.commons.billing.PurchaseEventModel
import com.oblavel.commons.billing.PurchaseManager
import instagram.garneno.activity.ActivityActionHandler
import instagram.garneno.activity.LanguageResultHandler
import instagram.garneno.activity.LayoutPassListener
import instagram.garneno.activity.MainActivityClickListener
import instagram.garneno.activity.SettingsActivity
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.garneno.collage.activities.GalleryActivityCollege
import instagram.garneno.utils.PrefsHelper
import instagram.garneno.utils.showLoadingDialog
import instagram.panocut.R
import instagram.panocut.mediagallary.builder.MediaGallery
import instagram.panocut.mediagallary.enums.MediaType
import instagram.panocut.mediagallary.enums.SupportedMediaType
import instagram.panocut.utils.AppUtils
import instagram.panocut.viewmodel.SplashViewModel
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home screen: the feature tiles, the settings entry, the offer countdown, the update prompt and
 * the native ad slot.
 */
class MainActivity : BaseActivity(), InstallStateUpdatedListener {
    /**
     * Set in onCreate before any listener is attached.
     */
    lateinit var binding: Binding

    /**
     * "CropActivity", "GridCropActivity" or "NoCropActivity" (the crop screen in no-crop mode);
     * MainActivityResultCallback opens it with the picked image.
     */
    var targetActivityName = "CropActivity"
    /**
     * Written by openFeature together with targetActivityName.
     */
    var isCollageMode = false
    var callback: og.a_2<Any?>? = null
    var dialog: Dialog? = null
    var bottomSheetDialog: Dialog? = null
    var appUpdateManager: AppUpdateManager? = null
    var referrerClient: a5.b_2? = null
    /**
     * showBottomSheet stores this value under SHOW_BOTTOM_SHEET.
     */
    val appVersion = "3.4.2"
    /**
     * The same store that prefs() returns.
     */
    val appPrefs: PrefsHelper
        get() = mStoreUserData
    /**
     * Held only while the sheet plays; releaseVideo stops it and clears the reference.
     */
    private var sheetVideo: VideoView? = null

    /**
     * All three launchers are fields, because registerForActivityResult must run before the
     * activity is started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            MainActivityResultCallback(this, 0).onActivityResult(granted)
        }
    /**
     * A cancelled pick is ignored; a result without data passes a null uri.
     */
    private val imagePickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                MainActivityResultCallback(this, 1).onActivityResult(result.data?.data)
            }
        }
    private val batchEditLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // Forwarded only on success with the paths extra present; anything else is dropped
            // without a message.
            if (result.resultCode == RESULT_OK && data != null && data.hasExtra("key_media_paths")) {
                val intent = Intent(this, BatchEditActivity::class.java)
                intent.putExtra("key_media_paths", data.getSerializableExtra("key_media_paths"))
                startActivity(intent)
            }
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = Binding(LayoutInflater.from(this).inflate(R.layout.activity_main, null) as ConstraintLayout)
        setContentView(binding.root)

        binding.panoramaTile.setOnClickListener { openFeature("CropActivity", false) }
        binding.noCropTile.setOnClickListener { openFeature("NoCropActivity", false) }
        binding.gridTile.setOnClickListener { openFeature("GridCropActivity", false) }
        // The collage tile reuses the last target. For example, after the grid tile it opens with
        // "GridCropActivity" and isCollageMode true; on a fresh start it uses "CropActivity".
        binding.collageTile.setOnClickListener { openFeature(targetActivityName, true) }
        // Gets a new empty Ref.ObjectRef holder on every tap, with kind 2.
        binding.batchEditTile.setOnClickListener { ActivityActionHandler(this, Ref.ObjectRef<String>(), 2).invoke(it) }
        binding.settingsButton.setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }
        binding.animationView.setOnClickListener { checkOfferState(false, binding.animationView, true, true) }

        val observer = binding.root.viewTreeObserver
        // Gets the root and its observer, so the listener can act on the first layout pass of the
        // whole screen.
        observer.addOnGlobalLayoutListener(LayoutPassListener(binding.root, observer, this, 0))

        // Registering makes this activity receive onStateUpdate; onDestroy unregisters it.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager?.registerListener(this)
        ViewModelProvider(this)[SplashViewModel::class.java].getExtraContent(this)
        // The install report goes once, after the geo lookup has stored the country.
        if (!prefs().getBoolean("key_is_install_data_send")) {
            val countryViewModel = ViewModelProvider(this)[CountryViewModel::class.java]
            countryViewModel.state.observe(this) {
                // The flag is checked again on every emission, so a LoadSuccess that arrives after
                // the report was sent sends nothing.
                if (it is LoadSuccess && !prefs().getBoolean("key_is_install_data_send")) commonViewModel.installDataAPI()
            }
            countryViewModel.getCountryDetails()
        }
        ShareImageDownloadTask(this).execute()
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        releaseVideo()
        appUpdateManager?.unregisterListener(this)
        // The referral service is unbound with argument 0 before super.onDestroy.
        LanguageResultHandler(this).unbindReferralService(0)
        super.onDestroy()
    }

    /** Runs once the first layout pass is done: loads the ad slot and the billing products. */
    fun initViewsAfterLayout() {
        AdLoader(this, 0, 1).run()
        // The first list holds one-time product ids, the second subscription ids; the results go
        // to BillingListener.
        PurchaseManager.queryProducts(
            listOf("remove_ads", "garneno_pro_offer", "iap.lifetime", "iap.lifetime.offer"),
            listOf("sub.annual", "sub.annual.offer"),
            BillingListener(this, false)
        )
    }

    /** A purchase made from the home offer is kept, and the ad area hides. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(event: PurchaseEventModel?) {
        // A null or failed event changes nothing.
        if (event != null && event.isPurchaseSuccess) {
            event.purchaseData?.let {
                // The purchase is saved under CURRENT_PURCHASE before the current purchase is
                // cleared; in the other order nothing would be left to save.
                PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", it)
                PurchaseManager.purchaseStore?.clearCurrentPurchase()
            }
            // The loading dialog shows only while the screen is in the foreground; the ad reload
            // and purchase report below run in every case.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showLoadingDialog(this)
            }
            AdLoader(this, 0, 1).run()
            AppUtils.sendPurchaseData(this, commonViewModel)
        }
    }

    private fun openFeature(target: String, collage: Boolean) {
        targetActivityName = target
        isCollageMode = collage
        // READ_MEDIA_IMAGES exists from API 33; older systems ask for READ_EXTERNAL_STORAGE.
        val permission =
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        // Answers at once when the permission is already granted.
        permissionLauncher.launch(permission)
    }

    fun openMediaGallery() {
        // A plain image pick from MediaStore images; the uri comes back through imagePickLauncher.
        imagePickLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"))
    }

    fun openCollageGallery() {
        val intent = Intent(this, GalleryActivityCollege::class.java)
        // The gallery is started with start_activity_key 1 and a cap of 20 pictures.
        intent.putExtra("start_activity_key", 1)
        intent.putExtra("max_select_pic_key", 20)
        startActivity(intent)
    }

    fun openBatchEditGallery() {
        val builder = MediaGallery.Builder(
            MediaType.IMAGE, 10, 101, 1, true, false, true, true, false, 3, "",
            MediaGallery.VideoValidationBuilder(
                false, false, 0, null, null,
                false, 0, null, null,
                false, 0, null, null
            ),
            "", "", ArrayList<SupportedMediaType>()
        )
        // The builder's positional settings are sent in the intent; the chosen paths return to
        // batchEditLauncher.
        batchEditLauncher.launch(MediaGallery.createIntent(this, builder.build()))
    }

    /** Shown by SplashViewModel once the remote settings are in. */
    fun showUpdatePrompt() {
        // Without the application instance no prompt is shown.
        val application = MyApplication.instance2 ?: return
        val title = getString(R.string.home_update_title)
        val message = getString(R.string.home_update_message)
        // A forced update takes precedence over an optional one and cannot be cancelled. For
        // example, with both flags set only the forced dialog appears, with exit and update-now
        // buttons.
        if (application.isForceUpdate) {
            showDialog(this, title, message, getString(R.string.exit), getString(R.string.home_update_now), null, false,
                MainActivityClickListener(this, 4), MainActivityClickListener(this, 3), null, this, 0)
        } else if (application.isOptionalUpdate) {
            showDialog(this, title, message, getString(R.string.remind_me_later), getString(R.string.home_update_now), null, true,
                MainActivityClickListener(this, 6), MainActivityClickListener(this, 5), null, this, 0)
        }
    }

    override fun onStateUpdate(state: InstallState) {
        // Only a finished download prompts a restart; every other install state is ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showDialog(this, getString(R.string.home_update_title), getString(R.string.home_update_downloaded),
                getString(R.string.remind_me_later), getString(R.string.home_update_restart), null, true,
                MainActivityClickListener(this, 7), MainActivityClickListener(this, 8), null, this, 0)
        }
    }

    /** The what's-new sheet, shown once after the app version changes. */
    fun showBottomSheet() {
        val sheet = Dialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.home_sheet, null)
        sheetVideo = view.findViewById(R.id.sheetVideo)
        // Masks the night-mode bits of uiMode, so the dark intro plays only in night mode.
        val night = (resources.configuration.uiMode and 48) == 32
        // The raw resource id is built into an android.resource uri for this package.
        sheetVideo?.setVideoURI(
            Uri.parse("android.resource://$packageName/raw/${if (night) R.raw.dark_mode_intro else R.raw.light_mode_intro}")
        )
        sheetVideo?.start()
        view.requireViewById<View>(R.id.sheetButton).setOnClickListener(MainActivityClickListener(this, 0))
        sheet.setContentView(view)
        // Any dismissal, by button or outside tap, stops the video and drops the reference.
        sheet.setOnDismissListener { releaseVideo() }
        bottomSheetDialog = sheet
        // The version is saved before showing, so it counts as seen even if the sheet is closed at
        // once.
        prefs().putString("SHOW_BOTTOM_SHEET", appVersion)
        sheet.show()
    }

    /**
     * A second call does nothing, because sheetVideo is then null.
     */
    fun releaseVideo() {
        sheetVideo?.stopPlayback()
        sheetVideo = null
    }

    fun prefs(): PrefsHelper = mStoreUserData

    /** Views of activity_main that the home screen and its helpers use. */
    class Binding(val root: ConstraintLayout) {
        /**
         * requireViewById throws IllegalArgumentException when an id is missing from
         * activity_main.
         */
        val panoramaTile: View = root.requireViewById(R.id.panoramaTile)
        val noCropTile: View = root.requireViewById(R.id.noCropTile)
        val gridTile: View = root.requireViewById(R.id.gridTile)
        val batchEditTile: View = root.requireViewById(R.id.batchEditTile)
        val collageTile: View = root.requireViewById(R.id.collageTile)
        val settingsButton: View = root.requireViewById(R.id.settingsButton)
        val animationView: ImageView = root.requireViewById(R.id.animationView)
        val offerContainer: View = root.requireViewById(R.id.offerContainer)
        val bottomLayer: FrameLayout = root.requireViewById(R.id.bottomLayer)
        /**
         * Looks up its views in the same root as the rest of the binding.
         */
        val rightPanel = RightPanel(root)
    }

    class RightPanel(root: View) {
        val timerText: TextView = root.requireViewById(R.id.timerText)
        val offerButton: View = root.requireViewById(R.id.offerButton)
    }

    companion object {
        /**
         * Shows a two-button message dialog held in activity.dialog. An empty text hides its
         * button; defaults is not read.
         */
        @JvmStatic
        fun showDialog(
            activity: MainActivity,
            title: String,
            message: String,
            negativeText: String,
            positiveText: String,
            neutralText: String?,
            cancelable: Boolean,
            negativeListener: View.OnClickListener?,
            positiveListener: View.OnClickListener?,
            neutralListener: View.OnClickListener?,
            context: Context,
            defaults: Int
        ) {
            try {
                // Any dialog still open from an earlier call is closed, so activity.dialog holds
                // at most one.
                activity.dialog?.dismiss()
                val dialog = Dialog(context)
                val view = LayoutInflater.from(context).inflate(R.layout.home_dialog, null)
                view.requireViewById<TextView>(R.id.dialogTitle).text = title
                view.requireViewById<TextView>(R.id.dialogMessage).text = message
                // A null neutral text becomes "", which hides that button.
                val buttons = listOf(
                    Triple(R.id.dialogNegative, negativeText, negativeListener),
                    Triple(R.id.dialogPositive, positiveText, positiveListener),
                    Triple(R.id.dialogNeutral, neutralText ?: "", neutralListener),
                )
                for ((id, text, listener) in buttons) {
                    val button = view.requireViewById<TextView>(id)
                    button.text = text
                    // An empty text hides the button. For example, showUpdatePrompt passes null
                    // neutral text, so only two buttons show.
                    button.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                    button.setOnClickListener(listener)
                }
                dialog.setContentView(view)
                // false makes back and outside taps keep the dialog open; the forced update prompt
                // uses this.
                dialog.setCancelable(cancelable)
                activity.dialog = dialog
                // The dialog is stored even when the activity is destroyed; it is only not shown.
                if (!activity.isDestroyed) dialog.show()
            } catch (e: Exception) {
                // Any failure while building the dialog, such as a missing view id, is only
                // logged, and no dialog appears.
                e.printStackTrace()
            }
        }
    }
}
