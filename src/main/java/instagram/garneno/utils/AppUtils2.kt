/*
 * Collects Android helpers shared across screens: converting units with the system display
 * metrics, reading the device language, checking the network and installed packages, opening links
 * and the store page, sharing an image to Instagram, and building dialogs. Most helpers catch
 * exceptions, print the stack trace and then return quietly or return false. The billing helper
 * asks PurchaseManager for product details only while a purchase or subscription client in
 * AppConfig is still unset. The message dialog stores its dialog in the progressDialog field
 * imported from AppUtils, so showing one replaces whatever that field held. The offer and loading
 * dialogs each create their own Dialog, and they throw NullPointerException naming the first
 * required view that the inflated layout lacks.
 */
package instagram.garneno.utils


import instagram.panocut.utils.AnimationEndListener
import instagram.panocut.utils.AppConfig
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import binding.ViewBindingUtils
import com.airbnb.lottie.LottieAnimationView
import com.oblavel.commons.billing.ProductDetailsCallback
import com.oblavel.commons.billing.PurchaseManager
import dialogs.DialogBinding
import instagram.garneno.R
import instagram.panocut.activity.GridResultActivity
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.collage.adapter.SelectionClickListener
import instagram.panocut.utils.AppUtils.progressDialog
import locale.LocaleListHolder
import locale.LocaleListWrapper
import java.io.File
import java.util.Locale

/**
 * Multiplies by the system screen density rather than an app context's density, so 16f at density
 * 3.0 gives 48f. The result is left as a Float, unrounded.
 */
fun dpToPx(value: Float): Float {
    return value * Resources.getSystem().displayMetrics.density
}

fun getDeviceLanguageCode(): String {
    // Reads the system configuration, not the app's resources, so a locale applied only inside the
    // app does not change the result.
    val locales = LocaleListWrapper(LocaleListHolder(Resources.getSystem().configuration.locales))
    // The first entry is used on every API level. For example, locales [en, fr] give "en". An
    // empty list gives "".
    return if (locales.isEmpty) "" else locales[0]!!.language
}

fun getDeviceLanguageName(): String {
    val locales = LocaleListWrapper(LocaleListHolder(Resources.getSystem().configuration.locales))
    // Same index rule as getDeviceLanguageCode, but returns the language name in English, so [en,
    // fr] gives "English".
    return if (locales.isEmpty) "" else locales[0]!!.getDisplayLanguage(Locale.ENGLISH)
}

fun Context.getStringRes(stringId: Int): String = getString(stringId)

/**
 * Runs the query only when at least one of the two clients is still null and a network is up. Once
 * both are set, or while offline, it does nothing. The first list holds one-time products and the
 * second holds subscriptions.
 */
fun queryBillingProducts(baseActivity: BaseActivity) {
    if (AppConfig.purchaseClient == null || AppConfig.subscriptionClient == null) {
        if (isNetworkAvailable(baseActivity)) {
            PurchaseManager.queryProducts(
                listOf("remove_ads", "garneno_pro_offer", "iap.lifetime", "iap.lifetime.offer"),
                listOf("sub.annual", "sub.annual.offer"),
                ProductDetailsCallback(baseActivity, 1)
            )
        }
    }
}

/**
 * Any installed package, with or without activities, returns true. Only NameNotFoundException is
 * caught, and it maps to false.
 */
fun isPackageInstalled(context: Activity, packageName: String): Boolean {
    val pm: PackageManager = context.packageManager
    try {
        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        return true
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        return false
    }
}

fun Context.isDarkMode(): Boolean {
    // Masks out the night bits of uiMode before comparing, so UI_MODE_NIGHT_NO and
    // UI_MODE_NIGHT_UNDEFINED both give false.
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Checks only the active network. Wi-Fi, cellular or Ethernet transport gives true, while no
 * active network (null capabilities) or any other transport gives false. A null context throws at
 * the !!, and the catch turns that into false.
 */
fun isNetworkAvailable(context: Context?): Boolean {
    try {
        val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (cm != null) {
            val network = cm.activeNetwork
            val capabilities = cm.getNetworkCapabilities(network)
            return capabilities != null
                    && ((capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    || (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))
                    )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun openUrl(activity: Activity, url: String) {
    try {
        val intentViewPrivacy = Intent(Intent.ACTION_VIEW)
        val link = if (!url.startsWith("http", ignoreCase = true)) {
            "https://$url"
        } else if (url.startsWith("http:/", ignoreCase = true)) {
            url.replace("http:/", "https:/", ignoreCase = true)
        } else {
            url
        }
        // normalizeScheme lowercases the scheme. NEW_TASK lets the browser start in its own task,
        // and a missing browser lands in the catch.
        intentViewPrivacy.data = Uri.parse(link).normalizeScheme()
        intentViewPrivacy.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intentViewPrivacy)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

fun rateApp(activity: Activity) {
    val uri = Uri.parse("market://details?id=${activity.packageName}")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    // NO_HISTORY keeps the store page out of the back stack. NEW_DOCUMENT together with
    // MULTIPLE_TASK opens the page as a separate task rather than reusing an existing one.
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        activity.startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        // Runs only when no app handles the market: scheme. This call sits outside any try.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/sample_shop/store/apps/details?id=com.panorama.split.for.instagram.garneno${""}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/**
 * Converts both sizes with the system metrics and truncates with toInt, so 10.5dp at density 1.0
 * becomes 10px. The view must already have layout params. Assigning them back through the setter
 * requests a new layout.
 */
fun View.setViewSize(widthDp: Float, heightDp: Float) {
    val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, Resources.getSystem().displayMetrics).toInt()
    val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, Resources.getSystem().displayMetrics).toInt()

    val layoutParams = layoutParams
    layoutParams.width = width
    layoutParams.height = height
    this.layoutParams = layoutParams
}

/**
 * Does nothing when Instagram is not installed. getUriForFile throws IllegalArgumentException for
 * a file outside the provider's configured paths, and the catch swallows it.
 */
fun shareToInstagram(activity: GridResultActivity, filePath: String) {
    try {
        if (isPackageInstalled(activity, "com.instagram.android")) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                setPackage("com.instagram.android")
                type = "image/*"
                val uri = FileProvider.getUriForFile(activity, "com.panorama.split.for.instagram.garneno.provider", File(filePath))
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            activity.startActivity(Intent.createChooser(intent, "Share with"))
        }
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}

fun showMessageDialog(
    title: String?,
    message: String?,
    positiveButtonText: String?,
    negativeButtonText: String?,
    negativeClick: View.OnClickListener?,
    posiviteClick: View.OnClickListener?,
    context: Context?
) {
    context?.apply {
        try {
            // Each call dismisses and replaces the shared progressDialog.
            progressDialog?.dismiss()
            progressDialog = Dialog(this, R.style.DialogSlideAnim)
            val binding = DialogBinding.inflate(LayoutInflater.from(this))
            val titleDialog = binding.titleView
            val messageDialog = binding.messageView
            val extraDialog = binding.extraView
            val neutralButton = binding.neutralButton
            val positiveButton = binding.positiveButton
            val negativeButton = binding.negativeButton
            titleDialog.text = title
            messageDialog.text = message
            positiveButton.text = positiveButtonText
            negativeButton.text = negativeButtonText
            neutralButton.text = ""
            // A null title or null button text throws at the !! after the new dialog has already
            // been stored but before its content is set. The catch then prints it, and no dialog
            // is shown. An empty string just hides that view.
            titleDialog.visibility = if (title!!.isNotEmpty()) View.VISIBLE else View.GONE
            positiveButton.visibility = if (positiveButtonText!!.isNotEmpty()) View.VISIBLE else View.GONE
            negativeButton.visibility = if (negativeButtonText!!.isNotEmpty()) View.VISIBLE else View.GONE
            extraDialog.visibility = if ("".isNotEmpty()) View.VISIBLE else View.GONE
            neutralButton.visibility = if ("".isNotEmpty()) View.VISIBLE else View.GONE
            progressDialog?.setContentView(binding.root)
            // Requires an Activity context, since any other context fails the cast and ends in the
            // catch. Showing is skipped once the activity is destroyed.
            if (!(this as Activity).isDestroyed && progressDialog != null && progressDialog?.isShowing == false) {
                progressDialog?.show()
            }
            // With cancelling off, back presses and outside taps leave the dialog open, so it
            // closes only through code such as the button listeners.
            progressDialog?.setCancelable(false)
            positiveButton.setOnClickListener(posiviteClick)
            negativeButton.setOnClickListener(negativeClick)
            neutralButton.setOnClickListener(null)
            progressDialog?.setOnDismissListener(null)
            progressDialog?.setOnCancelListener(null)
            progressDialog?.setOnKeyListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * The preference is written before the layout is checked, so the offer counts as shown even if the
 * method later throws.
 */
fun BaseActivity.showSpecialOfferDialog(listener: View.OnClickListener?) {
    MyApplication.instance?.getAppComponent()?.let { appComponent ->
        val editor = appComponent.sharedPreferences!!.edit()
        editor.putBoolean("SPECIAL_OFFER_DIALOG_DISPLAYED", true)
        editor.apply()
    }
    val dialog = Dialog(this, R.style.DialogSlideAnim)
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_special_offer, null, false)
    // Look up every required view, remembering the first one that is missing
    var missingId = R.id.kick
    if (ViewBindingUtils.findChildViewById<ImageView>(view, R.id.kick) != null) {
        missingId = R.id.cancelText
        val cancelText: TextView? = ViewBindingUtils.findChildViewById(view, R.id.cancelText)
        if (cancelText != null) {
            missingId = R.id.laterText
            val laterText: TextView? = ViewBindingUtils.findChildViewById(view, R.id.laterText)
            if (laterText != null) {
                missingId = R.id.startApp
                if (ViewBindingUtils.findChildViewById<ImageView>(view, R.id.startApp) != null) {
                    missingId = R.id.priceText
                    val priceText: TextView? = ViewBindingUtils.findChildViewById(view, R.id.priceText)
                    if (priceText != null) {
                        missingId = R.id.titleText
                        val titleText: TextView? = ViewBindingUtils.findChildViewById(view, R.id.titleText)
                        if (titleText != null) {
                            val layout = view as ConstraintLayout
                            titleText.text = getStringRes(R.string.get_offer_title)
                            cancelText.text = getStringRes(R.string.upgrade)
                            laterText.text = getStringRes(R.string.remind_me_later)
                            if (AppConfig.subscriptionClient != null) {
                                // Without a subscription client the price text keeps whatever the
                                // layout sets. With one, each "%s" in the string is replaced by
                                // the formatted subscription price.
                                priceText.text = getStringRes(R.string.ignore_discount).replace("%s", PurchaseManager.formattedPrice(AppConfig.subscriptionClient!!))
                            }
                            dialog.setContentView(layout)
                            dialog.setCancelable(true)
                            dialog.show()
                            // The cancel text starts the purchase; the later text only closes the dialog.
                            cancelText.setOnClickListener(SelectionClickListener(dialog, 1, this, listener))
                            laterText.setOnClickListener(SelectionClickListener(dialog, 1, this, null))
                            return
                        }
                    }
                }
            }
        }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}

/**
 * Does nothing when the activity is already destroyed. The dialog is not cancelable, and the
 * Lottie animator listener is attached only after the dialog is shown.
 */
fun showLoadingDialog(mActivity: AppCompatActivity) {
    if (!mActivity.isDestroyed) {
        val dialog = Dialog(mActivity, R.style.DialogSlideAnim)
        val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_export, null, false)
        // Look up every required view, remembering the first one that is missing
        var missingId = R.id.loadingImageView
        val loadingImageView: LottieAnimationView? = ViewBindingUtils.findChildViewById(view, R.id.loadingImageView)
        if (loadingImageView != null) {
            missingId = R.id.textMessage
            if (ViewBindingUtils.findChildViewById<TextView>(view, R.id.textMessage) != null) {
                dialog.setContentView(view as ConstraintLayout)
                dialog.setCancelable(false)
                dialog.show()
                loadingImageView.addAnimatorListener(AnimationEndListener(dialog, 1))
                return
            }
        }
        // Reached only when a required view is absent. The thrown message names that view's
        // resource id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
