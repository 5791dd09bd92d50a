/*
 * Gives app screens a common base. onCreate sets up the coroutine job, the preference helper and a
 * shared view model, registers the screen with the network monitor and may report the screen name
 * to analytics; onDestroy cancels the job and unregisters the screen. The sharing helpers build a
 * SEND intent that carries a FileProvider URI for an image and a text taken from the application's
 * shareApp or a string resource, followed by the stored BITLY_URL. The offer logic reads
 * OFFER_START_TIME to choose between a countdown panel and the special offer dialog, and falls
 * back to a message dialog when offline. onCreate must run before any helper that reads
 * mStoreUserData or job, because both are lateinit.
 */
package instagram.garneno.base


import instagram.panocut.base.BaseActivity2
import adapters.ListenerAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.media.callbacks.ComponentDispatcher
import callbacks.NetworkCheckCallback
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dialogs.DialogBinding
import instagram.garneno.R
import instagram.panocut.activity.MainActivity
import instagram.panocut.activity.PanoramaPreviewActivity
import instagram.garneno.activity.SettingsActivity
import instagram.panocut.activity.WebViewActivity
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.NetworkMonitor
import instagram.panocut.utils.OFFER
import instagram.garneno.utils.PrefsHelper
import instagram.garneno.utils.isPackageInstalled
import instagram.garneno.utils.queryBillingProducts
import instagram.garneno.utils.showSpecialOfferDialog
import instagram.panocut.viewmodel.CommonViewModel
import instagram.panocut.viewmodel.GraphicViewModel
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.garneno.layout.PanelBinding
import network.NetworkStateListener

/**
 * Subclasses inherit a coroutine scope, the network listener callback and the dialog helpers; a
 * lateinit field read before its setter has run throws UninitializedPropertyAccessException.
 */
abstract class BaseActivity : BaseActivity2(), CoroutineScope, NetworkStateListener {
    /**
     * Replaced with a fresh ReviewManager each time requestReview or launchInAppReview runs, so
     * reading it before either has run throws.
     */
    lateinit var manager: ReviewManager
    lateinit var mStoreUserData: PrefsHelper
    lateinit var mActivity: Activity
    /**
     * Created in onCreate and cancelled in onDestroy; it is the parent of every coroutine started
     * through this scope.
     */
    lateinit var job: CompletableJob
    lateinit var commonViewModel: CommonViewModel
    lateinit var graphicViewModel: GraphicViewModel
    var panelBinding: PanelBinding? = null
    /**
     * Each of these fields holds the most recent dialog of its kind, so later calls can check
     * isShowing or dismiss it; the matching show or create method replaces the field with a new
     * Dialog each time it runs.
     */
    var messageDialog: Dialog? = null
    var progressDialog: Dialog? = null
    var offerDialog: Dialog? = null
    val enabled = true
    val mediaListeners = com.google.android.gms.internal.measurement.w_2(this, androidx.fragment.app.n0_2(4))
    var isFirstTime = true

    /**
     * Starts the screen's activities for a result; the caller sets resultHolder.x first.
     */
    val resultHolder = ActivityResultHolder(this)

    /**
     * Dispatchers.Main plus job makes launched coroutines run on the UI thread, and cancelling job
     * in onDestroy cancels all of them together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * The order matters: job must exist before coroutineContext is read, and mStoreUserData before
     * any share or offer helper runs; the listener registered here is removed again in onDestroy.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mActivity = this
        job = Job()
        val application = MyApplication.instance2
        if (application != null) {
            // appContext is overwritten by every screen that is created, so it points at the
            // newest screen rather than at the first one.
            application.appContext = this
        }
        mStoreUserData = PrefsHelper(activity)
        // A missing monitor throws here, which aborts the rest of onCreate.
        val networkMonitor: NetworkMonitor = NetworkMonitor.instance
            ?: throw IllegalStateException("Error in getting instance")
        networkMonitor.addListener(this)

        // The view model is scoped to this activity, so it survives configuration changes but is
        // cleared once the activity finishes for good.
        commonViewModel = ViewModelProvider(activity as BaseActivity)[CommonViewModel::class.java]

        try {
            val currentActivity: Activity = activity
            // Only the four screens listed get a name; any other subclass gets an empty string,
            // and that skips the analytics call below.
            val currentScreenName = when (activity) {
                is MainActivity -> "home_screen"
                is PanoramaPreviewActivity -> "preview_screen"
                is SettingsActivity -> "settings_screen"
                is WebViewActivity -> "webview_screen"
                else -> ""
            }
            val context: Context? = MyApplication.instance2
            // Screen tracking runs only when the isPurchased string resource equals "true"; a null
            // application skips it as well.
            if (context?.getString(R.string.isPurchased) == "true") {
                try {
                    if (currentScreenName.isNotEmpty()) {
                        MyApplication.instance2!!.firebaseAnalytics?.setCurrentScreen(
                            currentActivity,
                            currentScreenName,
                            null
                        )
                    }
                } catch (e: Exception) {
                    // Analytics failures are printed and swallowed, so they never stop the screen
                    // from being created.
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels every coroutine launched through this scope, including the price update
        // started in showOfferDialog.
        job.cancel(null)
        // A destroyed screen gets no more network callbacks.
        NetworkMonitor.instance?.listeners?.removeAll { it.get() === this }
    }

    override fun onNetworkStateChanged(isConnected: Boolean) {
        val application = MyApplication.instance2
    }

    /**
     * Creates a new ReviewManager and requests review info; what happens once the request
     * completes is left to ReviewFlowListener built with argument 0.
     */
    fun requestReview() {
        val context = applicationContext ?: this
        manager = ReviewManagerFactory.create(context)
        manager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(this, 0))
    }

    /**
     * Makes three separate review-flow requests, one each for the success, failure and completion
     * listeners, so each listener observes its own task; any exception is printed and ignored.
     */
    fun launchInAppReview() {
        try {
            val context = applicationContext ?: this
            manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            request.addOnSuccessListener(ComponentDispatcher(20))
            manager.requestReviewFlow().addOnFailureListener(ListenerAdapter(androidx.room.f0_2(2), 10))
            manager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(this, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses any offer dialog first. The fade-in runs only when z is true, the network is
     * available, i is above 1000 and the view is GONE (8). For example, i = 1500 with a gone view
     * enables the view, makes it visible and fades it in over 500 ms; i = 1000 leaves it
     * untouched.
     */
    fun fadeInView(i: Long, view: View?, z: Boolean) {
        offerDialog?.dismiss()
        if (z) {
            val application = MyApplication.instance2!!
            if (application.isNetworkAvailable && i > 1000 && view != null && view.visibility == 8) {
                if (view.visibility == 8 || view.visibility == 4) {
                    view.isEnabled = true
                    view.isClickable = true
                    view.isFocusable = true
                    val alphaAnimation =
                        AlphaAnimation(0.0f, 1.0f)
                    alphaAnimation.interpolator = LinearInterpolator()
                    alphaAnimation.duration = 500
                    view.visibility = View.VISIBLE
                    alphaAnimation.setAnimationListener(
                        androidx.swiperefreshlayout.widget.f_2(view, 2)
                    )
                    view.startAnimation(alphaAnimation)
                }
            }
        }
    }

    fun getStoreUserData(): PrefsHelper = mStoreUserData

    /**
     * Returns the same helper as getStoreUserData; the JvmName on the getter avoids a JVM
     * signature clash between the two.
     */
    @get:JvmName("storeUserDataValue")
    val storeUserData: PrefsHelper
        get() = mStoreUserData

    /**
     * Chooses the background by night mode: uiMode masked with 48, the night bits, equal to 32
     * means night mode is on. The insets listener is set whether or not z is true.
     */
    fun ViewBinding.applyThemeBackground(z: Boolean) {
        if (z) {
            try {
                if ((resources.configuration.uiMode and 48) == 32) {
                    root.setBackgroundColor(getColor(R.color.night_background_color))
                } else {
                    root.setBackgroundColor(getColor(R.color.light_background_color))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(root, ComponentDispatcher(19))
    }

    /**
     * Uses the same listener class as applyThemeBackground, but constructs it with 17 instead of
     * 19.
     */
    fun View.consumeViewEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(this, ComponentDispatcher(17))
    }

    /**
     * Tries com.whatsapp first and com.whatsapp.w4b second; when neither is installed, it only
     * shows a short Snackbar. Each share intent carries the text and a FileProvider URI for
     * filePath.
     */
    fun shareToWhatsApp(view: View, filePath: String) {
        try {
            if (isPackageInstalled(activity, "com.whatsapp")) {
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                intent.setPackage("com.whatsapp")
                intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.share))
                val shareApp = MyApplication.instance2!!.shareApp
                // When shareApp exists, its link is also stored in AppConfig.shareLink and its
                // text opens the message; otherwise the contact-us string is used. Both forms end
                // with the stored BITLY_URL.
                val str = if (shareApp != null) {
                    AppConfig.shareLink = shareApp.link
                    "${shareApp.text} \n\n${mStoreUserData.getString("BITLY_URL")} "
                } else {
                    "${activity.getString(R.string.contact_us_dialog_message)} \n${mStoreUserData.getString("BITLY_URL")} "
                }
                intent.putExtra("android.intent.extra.TEXT", str)
                intent.type = "text/plain"
                intent.putExtra(
                    "android.intent.extra.STREAM",
                    FileProvider.getUriForFile(
                        activity,
                        "com.panorama.split.for.instagram.garneno.provider",
                        File(filePath)
                    )
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.type = "image/*"

                startActivity(Intent.createChooser(intent, getString(R.string.share)))
                return
            } else if (isPackageInstalled(activity, "com.whatsapp.w4b")) {
                val intent2 = Intent()
                intent2.action = "android.intent.action.SEND"
                intent2.setPackage("com.whatsapp.w4b")
                intent2.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.share))

                val shareApp = MyApplication.instance2!!.shareApp
                val str = if (shareApp != null) {
                    AppConfig.shareLink = shareApp.link
                    "${shareApp.text} \n\n${mStoreUserData.getString("BITLY_URL")} "
                } else {
                    "${activity.getString(R.string.contact_us_dialog_message)} \n${mStoreUserData.getString("BITLY_URL")} "
                }
                intent2.putExtra("android.intent.extra.TEXT", str)
                intent2.type = "text/plain"

                val fromFile = FileProvider.getUriForFile(
                    activity,
                    "com.panorama.split.for.instagram.garneno.provider", File(filePath)
                )
                intent2.type = "image/*"
                intent2.putExtra("android.intent.extra.STREAM", fromFile)
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                startActivity(Intent.createChooser(intent2, getString(R.string.share)))

                return
            } else {
                val string = getString(R.string.app_not_installed_whatsapp)
                try {
                    // -1 is Snackbar.LENGTH_SHORT; if building the Snackbar fails, the error is
                    // printed and the method still returns.
                    Snackbar.make(view, string, -1)
                        .show()
                    return
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return
                }
            }
        } catch (e2: java.lang.Exception) {
            // Any other failure, such as getUriForFile rejecting the path, shows the same
            // not-installed message.
            val string2 = getString(R.string.app_not_installed_whatsapp)
            try {
                Snackbar.make(view, string2, -1)
                    .show()
            } catch (e3: java.lang.Exception) {
                e3.printStackTrace()
            }
            e2.printStackTrace()
        }
    }

    /**
     * Checks installation by asking the package manager for package info; NameNotFoundException
     * shows a Snackbar and returns before any intent is built. The activity parameter supplies the
     * package manager and provider context, but the chooser is started from this screen.
     */
    fun shareToInstagram(activity: Activity, view: View, filePath: String) {
        try {
            val packageManager = activity.packageManager
            try {
                packageManager.getPackageInfo(
                    "com.instagram.android",
                    PackageManager.GET_ACTIVITIES
                )
            } catch (e2: PackageManager.NameNotFoundException) {
                e2.printStackTrace()
                val string = getString(R.string.app_not_installed)
                try {
                    Snackbar.make(view, string, -1)
                        .show()
                } catch (e3: java.lang.Exception) {
                    e3.printStackTrace()
                }
                return
            }

            val intent3 = Intent("android.intent.action.SEND")
            intent3.setPackage("com.instagram.android")
            intent3.type = "image/*"

            val fromFile = FileProvider.getUriForFile(
                activity,
                "com.panorama.split.for.instagram.garneno.provider", File(filePath)
            )
            intent3.putExtra("android.intent.extra.STREAM", fromFile)
            intent3.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.share))

            val shareApp = MyApplication.instance2!!.shareApp
            val str2 = if (shareApp != null) {
                AppConfig.shareLink = shareApp.link
                "${shareApp.text} \n\n${mStoreUserData.getString("BITLY_URL")} "
            } else {
                "${activity.getString(R.string.contact_us_dialog_message)} \n${mStoreUserData.getString("BITLY_URL")} "
            }
            intent3.putExtra("android.intent.extra.TEXT", str2)
            startActivity(Intent.createChooser(intent3, getString(R.string.share)))

        } catch (e4: java.lang.Exception) {

            // Failures after the install check also show the not-installed message.
            val string2 = getString(R.string.app_not_installed)
            try {

                Snackbar.make(view, string2, -1)
                    .show()
            } catch (e5: java.lang.Exception) {
                e5.printStackTrace()
            }
            e4.printStackTrace()
        }
    }


    fun shareImage(view: View, filePath: String) {
        try {
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/*"

            val file = File(filePath)
            val fromFile: Uri = FileProvider.getUriForFile(
                activity,
                "com.panorama.split.for.instagram.garneno.provider", file
            )
            intent.putExtra("android.intent.extra.STREAM", fromFile)
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.share))

            val shareApp = MyApplication.instance2!!.shareApp
            val str = if (shareApp != null) {
                AppConfig.shareLink = shareApp.link
                "${shareApp.text} \n\n${mStoreUserData.getString("BITLY_URL")} "
            } else {
                "${activity.getString(R.string.contact_us_dialog_message)} \n${mStoreUserData.getString("BITLY_URL")} "
            }
            intent.putExtra("android.intent.extra.TEXT", str)
            startActivity(Intent.createChooser(intent, getString(R.string.share)))
        } catch (e: java.lang.Exception) {
            val string = getString(R.string.something_went_wrong)
            try {
                Snackbar.make(view, string, -1)
                    .show()
            } catch (e3: java.lang.Exception) {
                e3.printStackTrace()
            }
            e.printStackTrace()
        }
    }


    fun getNonNullString(i: Int): String {
        val string = getString(i)
        return string
    }

    /**
     * createProgressDialog already shows the new dialog while the activity is alive, so the
     * isShowing check here usually skips a second show; it shows the dialog here only when
     * creation skipped showing for a finishing or destroyed activity.
     */
    fun showProgressDialog(context: Context) {
        try {
            createProgressDialog(context)
            val dialog = progressDialog
            if (dialog != null && !dialog.isShowing) {
                progressDialog!!.show()
                progressDialog!!.setCancelable(false)
            }
        } catch (e2: java.lang.Exception) {
            e2.printStackTrace()
        }
    }

    fun dismissProgressDialog() {
        try {
            val dialog = progressDialog
            if (dialog != null && dialog.isShowing) {
                // Acts only on the dialog currently held in the field; earlier dialogs were
                // already dismissed when createProgressDialog replaced them.
                progressDialog!!.dismiss()
            }
        } catch (e2: java.lang.Exception) {
            e2.printStackTrace()
        }
    }

    fun createProgressDialog(context: Context) {
        try {
            // Each call dismisses and replaces progressDialog, so dismissProgressDialog only acts
            // on the most recent dialog.
            progressDialog?.dismiss()
            progressDialog = Dialog(context, R.style.RoundBottomSheetDialogTheme)
            val rootView = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null, false)
                ?: throw NullPointerException("rootView")
            // The cast requires the root of progress_dialog to be a ConstraintLayout; otherwise a
            // ClassCastException is printed and the new dialog is left without content and
            // unshown.
            val inflate = rootView as ConstraintLayout
            progressDialog!!.setContentView(inflate)
            progressDialog!!.setCancelable(false)
            // Showing is skipped while the activity is finishing or destroyed, because a dialog
            // window cannot be attached to a dead activity.
            if (!isFinishing && !isDestroyed) {
                val dialog = progressDialog
                if (dialog != null && !dialog.isShowing) {
                    progressDialog!!.show()
                }
            }
        } catch (e2: java.lang.Exception) {
            e2.printStackTrace()
        }
    }

    /**
     * Starts a billing product query and then picks a dialog from the time left on the offer. With
     * OFFER_START_TIME one hour ago, 172800000 minus 3600000 leaves 169200000 ms, so the countdown
     * offer dialog opens; with a start time of 0, the result is far below zero and the special
     * offer dialog opens instead.
     */
    fun checkOfferState(
        isFromLoginDialog: Boolean = false,
        scrollView: View? = null,
        IS_BUTTON_CLICK: Boolean = false,
        downloadBtnClick: Boolean = true
    ) {
        queryBillingProducts(this)
        try {
            val storeUserData = mStoreUserData
            // The offer stays active for 48 hours after OFFER_START_TIME
            if (IS_BUTTON_CLICK) {
                // Anything under one second left counts as expired. In this branch the caller's
                // isFromLoginDialog is passed through.
                when (if (storeUserData.getLong("OFFER_START_TIME") + 172800000 - System.currentTimeMillis() < 1000) OFFER.OLD_LIFETIME else OFFER.OLD_LIFETIME_OFFER) {

                    OFFER.OLD_LIFETIME_OFFER -> {
                        showOfferDialog(
                            scrollView,
                            isFromLoginDialog,
                            downloadBtnClick,
                            ActionClickListener(this, 1)
                        )
                    }
                    OFFER.OLD_LIFETIME -> {
                        showSpecialOfferDialog(ActionClickListener(this, 2))
                    }
                }
            } else {
                // Same expiry test as above, but this branch always passes true for
                // isFromLoginDialog, whatever the caller gave.
                when (if (storeUserData.getLong("OFFER_START_TIME") + 172800000 - System.currentTimeMillis() < 1000) OFFER.OLD_LIFETIME else OFFER.OLD_LIFETIME_OFFER) {

                    OFFER.OLD_LIFETIME_OFFER -> {
                        showOfferDialog(
                            scrollView,
                            true,
                            downloadBtnClick,
                            ActionClickListener(this, 3)
                        )
                    }
                    OFFER.OLD_LIFETIME -> {
                        showSpecialOfferDialog(
                            ActionClickListener(this, 4)
                        )
                    }
                }
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    /**
     * Returns early if an offer dialog is already showing or billing is active. Without Wi-Fi,
     * cellular or Ethernet on the active network, it returns after showing a message dialog, and
     * only when downloadBtnClick is true.
     */
    fun showOfferDialog(
        offerClose: View?,
        isFromLoginDialog: Boolean,
        downloadBtnClick: Boolean,
        singUp: View.OnClickListener?
    ) {
        val binding: PanelBinding

        try {
            if (offerDialog?.isShowing == true) {
                return
            }

            if (MyApplication.instance2 != null && MyApplication.isBillingActive()) {
                return
            }

            // Any exception while reading connectivity is treated as offline.
            val isConnected = try {
                val connectivityManager =
                    getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager?

                val networkCapabilities =
                    if (connectivityManager != null) {
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    } else null

                networkCapabilities != null && (networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                )
                        || networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )
                        || networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                ))
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            if (!isConnected) {
                if (downloadBtnClick) {
                    showMessage(
                        getString(R.string.package_setup_pro_title),
                        getString(R.string.package_setup_pro_message),
                        getString(R.string.exit),
                        ActionClickListener(this, 0),
                        NetworkCheckCallback(3),
                        this
                    )
                }
                return
            }

            offerDialog = Dialog(
                this,
                R.style.RoundBottomSheetDialogTheme
            )
            binding = PanelBinding.inflate(
                LayoutInflater.from(
                    this
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return
        }
        val buttonView = binding.titleView
        try {
            // The displayed flag is written before the expiry check, so it is set even when the
            // method then returns because the offer has expired.
            mStoreUserData.putBoolean("SPECIAL_OFFER_DIALOG_DISPLAYED", true)
            // Milliseconds left of the offer window; this same value seeds the countdown timer and
            // both click listeners.
            val startTime =
                mStoreUserData.getLong("OFFER_START_TIME") + 172800000 - System.currentTimeMillis()
            if (startTime < 1000) {
                return
            }
            binding.subtitleView.text = getString(R.string.offer_subtitle)
            // The price is filled in on the main dispatcher, and only when both billing clients
            // exist; the coroutine belongs to job, so it ends with the activity.
            if (AppConfig.purchaseClient != null && AppConfig.subscriptionClient != null) {
                launch(Dispatchers.Main) {
                    binding.valueView.text =
                        AppConfig.subscriptionClient?.oneTimePurchaseOfferDetails?.formattedPrice
                }
            }
            try {
                OfferCountdownTimer(startTime, this, offerClose, binding).start()
            } catch (e6: java.lang.Exception) {
                e6.printStackTrace()
            }
            mStoreUserData.putBoolean("OFFER_TIME_LOTTIE", true)
            buttonView.text = getString(R.string.exclusive_offer_btn)
            // A null singUp makes the !! throw; the catch below prints the error and the dialog is
            // never shown.
            buttonView.setOnClickListener(PremiumClickListener(this, singUp!!, startTime, offerClose, isFromLoginDialog))
            binding.iconView.setOnClickListener(DelayedClickListener(this, startTime, offerClose, isFromLoginDialog))
            val strikeView = binding.valueView
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG, so the price is drawn struck through.
            strikeView.paintFlags = strikeView.paintFlags or 16
            offerDialog?.setContentView(binding.root)
            // Neither an outside touch nor the back key dismisses this dialog, so only the panel's
            // own listeners can close it.
            offerDialog!!.setCanceledOnTouchOutside(false)
            offerDialog!!.setCancelable(false)
            offerDialog!!.show()
        } catch (e7: java.lang.Exception) {
            e7.printStackTrace()
        }
    }


    /**
     * Builds a dialog with a single button. Only the title and the positive button can become
     * visible, each hidden (8) when its text is empty; the negative and neutral buttons and their
     * spacers always get empty text and stay hidden.
     */
    fun showMessage(
        str: String,
        str2: String,
        str3: String,
        clickListener: ActionClickListener,
        clickListener2: NetworkCheckCallback,
        activity: BaseActivity
    ) {
        val bVar: DialogBinding
        try {
            messageDialog = Dialog(activity, R.style.RoundBottomSheetDialogTheme)
            bVar = DialogBinding.inflate(LayoutInflater.from(activity))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val view = bVar.titleView
        val view2 = bVar.positiveButton
        val aVar = bVar.neutralButton
        val view3 = bVar.negativeButton
        try {
            view.text = str
            bVar.messageView.text = str2
            view3.text = ""
            view2.text = str3
            aVar.text = ""
            view.visibility = if (str.length > 0) 0 else 8
            view3.visibility = if ("".length > 0) 0 else 8
            view2.visibility = if (str3.length > 0) 0 else 8
            bVar.negativeSpace.visibility = if ("".length > 0) 0 else 8
            aVar.visibility = if ("".length > 0) 0 else 8
            bVar.neutralSpace.visibility = if ("".length > 0) 0 else 8
            messageDialog?.setContentView(bVar.root)
            // For a destroyed activity showing is skipped, but the listeners below are still
            // attached to the dialog that was not shown.
            if (!activity.isDestroyed) {
                val dialog = messageDialog
                if (dialog != null && !dialog.isShowing) {
                    messageDialog!!.show()
                }
            }
            messageDialog!!.setCancelable(false)
            view3.setOnClickListener(clickListener2)
            view2.setOnClickListener(clickListener)
            aVar.setOnClickListener(null)
            messageDialog!!.setOnDismissListener(null)
            messageDialog!!.setOnCancelListener(null)
            messageDialog!!.setOnKeyListener(null)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }


    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * A null panel returns at once. With show false, only valueView is hidden and every other
         * view keeps its state. With show true, an imageId of -1 hides the icon and an empty
         * buttonText hides titleView.
         */
        @JvmStatic
        fun bindAlertContent(
            panel: PanelBinding?,
            show: Boolean,
            imageId: Int = -1,
            title: String = "",
            message: String = "",
            buttonText: String = ""
        ) {
            panel ?: return
            panel.run {
                if (show) {
                    if (imageId == -1) {
                        iconView.visibility = View.GONE
                    } else {
                        iconView.visibility = View.VISIBLE
                        iconView.setImageResource(imageId)
                    }
                    captionView.text = title
                    detailView.text = message
                    titleView.run {
                        text = buttonText
                        val isVisible = buttonText.length > 0
                        visibility = if (isVisible) View.VISIBLE else View.GONE
                    }
                }
                valueView.visibility =
                    if (show) View.VISIBLE else View.GONE
            }
        }
    }
}
