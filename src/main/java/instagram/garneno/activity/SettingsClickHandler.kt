/*
 * Runs the settings screen's actions, choosing one by the integer id fixed when the handler is
 * built. Each instance holds its activity and id, and invoke runs one branch. The branches toggle
 * the theme, send a feedback email, open the language picker, rate the app, share it, post a
 * delayed premium runnable, or store the premium flag. Most branches read and write the activity's
 * mStoreUserData preferences, and some read the MyApplication.instance2 singleton. The argument is
 * read only for id 6 and for the fallback branch.
 */
package instagram.garneno.activity

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.content.FileProvider
import com.oblavel.commons.billing.PurchaseData
import com.oblavel.commons.billing.PurchaseManager
import com.oblavel.commons.languages.Language
import com.oblavel.commons.languages.LanguageActivity
import com.oblavel.commons.languages.LanguageManager
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.AppConfig
import instagram.garneno.utils.isDarkMode
import instagram.garneno.utils.rateApp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.pytorch.R

/**
 * Implements the Kotlin function type (Any?) -> Any, so an instance can be passed wherever such a
 * callback is expected; each action gets its own instance with its own actionId.
 */
class SettingsClickHandler(
    private val activity: SettingsActivity,
    private val actionId: Int
) : (Any?) -> Any {

    /**
     * Ids 0 to 5 ignore arg; id 6 and every other id cast it to Boolean, so a null or non-Boolean
     * arg there throws before any work is done.
     */
    override fun invoke(arg: Any?): Any {
        when (actionId) {
                0 -> {
                    // The infix and binds tighter than ==, so this is (uiMode and mask) == YES;
                    // for example uiMode 0x21 masks to 0x20, which is night. The check reads the
                    // live configuration, not the stored CURRENT_MODE, and the branch switches to
                    // the opposite mode.
                    val isNightMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                    if (isNightMode) {
                        // The preference and label are written before the mode change is applied,
                        // so the stored value already matches the new mode when the theme switch
                        // takes effect.
                        activity.mStoreUserData.putString("CURRENT_MODE", "IS_LIGHT")
                        activity.binding.themeText.text = activity.getString(R.string.string_setting_header_light_mode)
                        // From API 31 the platform UiModeManager stores the night mode per app;
                        // below that only AppCompatDelegate's process-wide default is changed. The
                        // !! throws if the service lookup returns null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            activity.getSystemService(UiModeManager::class.java)!!
                                .setApplicationNightMode(UiModeManager.MODE_NIGHT_NO)
                        } else {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        }
                    } else {
                        // Mirror of the light branch: store IS_DARK, relabel, then force night on
                        // through the same API split.
                        activity.mStoreUserData.putString("CURRENT_MODE", "IS_DARK")
                        activity.binding.themeText.text = activity.getString(R.string.string_setting_header_dark_mode)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            activity.getSystemService(UiModeManager::class.java)!!
                                .setApplicationNightMode(UiModeManager.MODE_NIGHT_YES)
                        } else {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        }
                    }
                }
                // Builds a plain-text feedback email whose body ends with app, device, country,
                // purchase and token details.
                1 -> {
                    val data: PurchaseData? =
                        PurchaseManager.purchaseStore?.getPurchaseData("CURRENT_PURCHASE")
                    val currentActivity = activity
                    val prefs = activity.mStoreUserData
                    // A missing country name or code becomes an empty string.
                    val countryName = prefs.getString("country_name") ?: ""
                    val countryCode = prefs.getString("country_code") ?: ""
                    // The device token must already be stored; the !! throws otherwise and no
                    // email is sent.
                    val deviceToken = prefs.getString("ANDROID_DEVICE_TOKEN")!!

                    // Use the per-app language so the app name matches the selected locale
                    val appLocales = LocaleManagerCompat.getApplicationLocales(currentActivity)
                    // On API 32 and below, a chosen per-app locale is not applied to resources
                    // automatically, so a context with those locales is built; on newer APIs, or
                    // with no locale chosen, the activity's own resources already resolve the
                    // name.
                    val localizedContext: Context =
                        if (Build.VERSION.SDK_INT <= 32 && !appLocales.isEmpty) {
                            val configuration = Configuration(currentActivity.resources.configuration)
                            configuration.setLocales(appLocales.unwrap() as LocaleList)
                            currentActivity.createConfigurationContext(configuration)
                        } else {
                            currentActivity
                        }
                    val appName = localizedContext.getString(R.string.app_name)

                    // The leading blank lines leave room above the marker for the user's message.
                    // The details follow, one per line, with the version fixed in the string.
                    val builder = StringBuilder("\n\n\n\n======Do not delete this======\n\n")
                    builder.append("$appName - 3.4.2 (142)")
                    builder.append('\n')
                    // Only the first letter of the brand is raised, so a brand of "xyz" prints as
                    // "Xyz".
                    val brand = Build.BRAND.replaceFirstChar { it.uppercase() }
                    builder.append(brand + " " + Build.MODEL + " (" + Build.VERSION.RELEASE + ")")
                    builder.append('\n')
                    // The country line appears only when a name is stored; an empty code still
                    // yields " (name)".
                    if (countryName.isNotEmpty()) {
                        builder.append(countryCode.uppercase() + " (" + countryName + ")")
                        builder.append('\n')
                    }
                    // Order and product lines are added only while billing is active; missing
                    // purchase data leaves their values empty.
                    if (MyApplication.instance2 != null && MyApplication.isBillingActive()) {
                        builder.append("Order ID: " + (data?.orderId ?: ""))
                        builder.append('\n')
                        builder.append("Product ID: " + (data?.productId ?: ""))
                        builder.append('\n')
                    }
                    builder.append(deviceToken)
                    builder.append('\n')
                    val body = builder.toString()

                    val feedbackIntent = Intent(Intent.ACTION_SEND)
                    // Restricting the intent to the Gmail package means only that app can handle
                    // it, even though a chooser wraps it.
                    feedbackIntent.setPackage("com.google.android.gm")
                    feedbackIntent.type = "text/plain"
                    feedbackIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(prefs.getString("FEEDBACK_MAIL")))
                    feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, "$appName - Feedback")
                    feedbackIntent.putExtra(Intent.EXTRA_TEXT, body)
                    currentActivity.startActivity(Intent.createChooser(feedbackIntent, appName))
                }
                // Opens the library's language screen styled for the current theme; every colour
                // and icon below is picked by a separate isDarkMode() check.
                2 -> {
                    val builder = Language.Builder(LanguageManager.languages)
                    builder.setScreenBuilder(
                        Language.ScreenBuilder(
                            if (activity.isDarkMode()) R.color.screen_bg_dark_mode else R.color.screen_bg,
                            if (activity.isDarkMode()) R.color.screen_bg_dark_mode else R.color.screen_bg,
                            if (activity.isDarkMode()) R.color.screen_bg_dark_mode else R.color.screen_bg
                        )
                    )
                    builder.setToolBarBuilder(
                        Language.ToolBarBuilder(
                            toolBarBackground = if (activity.isDarkMode()) R.color.screen_bg_dark_mode else R.color.screen_bg,
                            backIcon = if (activity.isDarkMode()) R.drawable.ic_back_arrow else R.drawable.ic_back_arrow_dark,
                            title = activity.getNonNullString(R.string.str_language_selection),
                            titleColor = if (activity.isDarkMode()) R.color.home_screen_text_bg else R.color.primary_text,
                            fontFamily = R.font.poppins_medium,
                            titleSize = 16f
                        )
                    )
                    builder.setLanguageItemBuilder(
                        Language.LanguageItemBuilder(
                            lItemBackground = if (activity.isDarkMode()) R.color.home_screen_text_bg else R.color.primary_text,
                            languageNameColor = if (activity.isDarkMode()) R.color.bg_color_blur_view else R.color.bg_color_blur_view_6b,
                            checkedIcon = if (activity.isDarkMode()) R.drawable.ic_language_checked else R.drawable.ic_language_checked_dark,
                            nativeLanguageNameColor = if (activity.isDarkMode()) R.color.screen_bg_dark_mode else R.color.screen_bg,
                            fontFamily = R.font.nunito_semibold,
                            languageTextSize = 14f,
                            itemPaddingStart = 16,
                            itemPaddingTop = 0,
                            itemPaddingEnd = 16,
                            itemPaddingBottom = 16,
                            languageGravity = 17,
                            itemMarginStart = 8,
                            itemMarginTop = 8,
                            itemMarginEnd = 8,
                            dividerColor = if (!activity.isDarkMode()) R.color.secondary_text else R.color.primary_text,
                            dividerHeight = 1,
                        )
                    )
                    // The built Language is serialized into the intent's extras under
                    // KEY_LANGUAGE_DATA, which is how LanguageActivity receives its styling.
                    val language = builder.build()

                    val languageIntent = Intent(activity, LanguageActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("KEY_LANGUAGE_DATA", language)
                    languageIntent.putExtras(bundle)
                    // The result comes back through languageLauncher to a LanguageResultHandler
                    // bound to this activity.
                    activity.languageLauncher.launch(languageIntent, LanguageResultHandler(activity))
                }
                // Logs an analytics event and then asks for a rating.
                3 -> {
                    val android_deviceToken = activity.mStoreUserData.getString("ANDROID_DEVICE_TOKEN")!!
                    // The event name is "share_app" when the default-layout flag string is "true";
                    // otherwise it is the string_app_name_e_x_t prefix plus "_share_app", e.g.
                    // prefix "abc" gives "abc_share_app".
                    val rateApp =
                        if (MyApplication.instance2?.getString(R.string.string_show_default_layout) == "true") {
                            "share_app"
                        } else {
                            MyApplication.instance2!!.getString(R.string.string_app_name_e_x_t) + "_share_app"
                        }

                    // Logging is wrapped so that any exception is only printed and the rating step
                    // below still runs.
                    try {
                        val params = Bundle()
                        params.putString(
                            "android_device_token",
                            android_deviceToken
                        )
                        params.putString(
                            "model_name",
                            android.os.Build.MODEL
                        )
                        // The timestamp uses the device's default locale and time zone in the form
                        // yyyy-MM-dd HH:mm:ss.
                        val dateFormat =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        val strDate = dateFormat.format(Date())
                        params.putString(
                            "create_at",
                            strDate
                        )
                        MyApplication.instance2!!.firebaseAnalytics?.logEvent(
                            rateApp,
                            params
                        )
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }

                    // While RATED_APP is false the in-app review flow is requested; once it is
                    // set, the rateApp utility is used instead.
                    if (!activity.mStoreUserData.getBoolean("RATED_APP")) {
                        activity.requestReview()
                    } else {
                        rateApp(activity)
                    }
                }

                // Builds and sends a share intent, attaching a cached image when one is present.
                4 -> {
                    // SHARE APP
                    val currentActivity = activity
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            currentActivity.getString(R.string.string_share_this_app)
                        )
                        shareIntent.type = "*/*"
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                        // Remote share config, when present, supplies both the text and a new
                        // AppConfig.shareLink; otherwise the string resource is used with whatever
                        // link AppConfig already holds.
                        val shareapp = MyApplication.instance2!!.shareApp

                        var shareMsg: String? = null
                        if (shareapp != null) {
                            AppConfig.shareLink = shareapp.link

                            shareMsg = shareapp.text + " \n\n" + AppConfig.shareLink + " "
                        } else {

                            shareMsg =
                                currentActivity.getString(R.string.string_recommend_this_app) + " \n\n" + AppConfig.shareLink + " "
                        }
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg)

                        // This code only attaches media/share_image.png from the cache if the file
                        // already exists; it never creates it.
                        val mediaDir = File(currentActivity.cacheDir.absolutePath, "media")
                        mediaDir.setReadable(true)
                        if (!mediaDir.exists()) {
                            mediaDir.mkdirs()
                            mediaDir.mkdir()
                        }
                        val outputImageFile =
                            File(mediaDir.absolutePath + "/share_image.png")
                        if (outputImageFile.exists()) {
                            // The authority must match a FileProvider declared for this app, and
                            // the file must lie under its configured paths; if not, getUriForFile
                            // throws, the catch below prints it, and nothing is shared.
                            val uri = FileProvider.getUriForFile(
                                currentActivity,
                                "com.panorama.split.for.instagram.garneno.provider",
                                outputImageFile
                            )
                            shareIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                uri
                            )
                        }

                        // NEW_TASK lets the chooser start even when the context is not used as an
                        // activity.
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        currentActivity.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                currentActivity.getString(R.string.string_share_this_app)
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                5 -> {
                    rateApp(activity)
                }
                // Id 6 hands the Boolean arg to PremiumPurchaseRunnable and runs it on the main
                // thread after 500 ms.
                6 -> {
                    val isClosed = arg as Boolean
                    Handler(Looper.getMainLooper()).postDelayed(
                        PremiumPurchaseRunnable(
                            activity,
                            isClosed
                        ), 500)

                }
                else -> {
                    // Every other id stores arg directly as IS_PREMIUM_PURCHASED.
                    val isPurchase = arg as Boolean
                    if (isPurchase) {
                        activity.mStoreUserData.putBoolean("IS_PREMIUM_PURCHASED", true)
                    } else {
                        activity.mStoreUserData.putBoolean("IS_PREMIUM_PURCHASED", false)
                    }
                }
            }
        // The callback type needs a value; every branch ends here with Unit.
        return Unit
    }
}
