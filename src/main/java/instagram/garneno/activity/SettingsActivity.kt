/*
 * Runs the settings screen. onCreate inflates and checks the layout, attaches click handlers to
 * the rows, marks the selected language and decides whether the premium, update and policy rows
 * appear. updateVisibility works out row visibility again from stored strings and the billing
 * state, and it runs again each time a successful purchase event arrives over EventBus. A locale
 * change is detected across onRestart and onResume, which recreates the activity. The companion
 * showDialog builds the shared dialog used by the restore dialogs, and launchPurchase picks a
 * billing client by whether the timed offer is still open.
 */
package instagram.garneno.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.oblavel.commons.billing.PurchaseEventModel
import com.oblavel.commons.billing.PurchaseManager
import com.oblavel.commons.languages.LanguageItem
import com.oblavel.commons.languages.LanguageManager
import compat.DrawableResources
import app.garneno.layout.CropLayoutBinding
import dialogs.DialogBinding
import extensions.ViewAnimator
import instagram.garneno.R
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils
import instagram.garneno.utils.showLoadingDialog
import instagram.panocut.utils.OFFER
import instagram.panocut.activity.SettingsClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBindings
import java.util.ArrayList
import java.util.Locale

class SettingsActivity : BaseActivity() {

    /**
     * Holds the dialog built by the latest showDialog call; each call replaces it.
     */
    var dialog: Dialog? = null
    /**
     * Starts at 1; consumePurchaseDone sets it to 0, and nothing else in this class changes it.
     */
    var premiumState = 1
    /**
     * Written in onRestart and read in onResume. It starts true, so a new instance never recreates
     * itself on its first resume.
     */
    private var isSameLocale = true
    /**
     * Registered in onCreate for the premium-purchased and restore-check actions and unregistered
     * in onDestroy.
     */
    val restoreReceiver = RestoreReceiver(this)

    val backPressedCallback = androidx.fragment.app.i0_2(this, 14)
    val languageLauncher = LanguageLauncher()

    // Launches the language screen through resultHolder and hands its result to the given callback
    inner class LanguageLauncher {
        fun launch(intent: android.content.Intent, callback: com.oblavel.commons.base.b_2) {
            // The callback is stored before the launch so that it is in place when the result
            // returns; a later launch overwrites it.
            resultHolder.x = instagram.panocut.utils.ResultCallback { callback.b(it) }
            resultHolder.y.launch(intent)
        }
    }
    lateinit var binding: CropLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root is cast to ConstraintLayout further down, so the
        // layout's top element must be one.
        val rootView = layoutInflater.inflate(2131558448, null, false)

        // Looks up a required child of the settings layout and fails on the first missing one
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // Views that are looked up but not kept must still exist, so a layout that lacks any of
        // them fails here with the missing resource name instead of failing later.
        requireView<AppCompatImageView>(2131362180)
        requireView<AppCompatImageView>(2131362186)
        requireView<AppCompatImageView>(2131362191)
        requireView<AppCompatImageView>(2131362196)
        requireView<AppCompatImageView>(2131362204)
        requireView<AppCompatImageView>(2131362205)
        requireView<AppCompatImageView>(2131362206)
        requireView<AppCompatImageView>(2131362207)
        requireView<AppCompatImageView>(2131362208)
        requireView<AppCompatImageView>(2131362209)
        requireView<AppCompatImageView>(2131362214)
        val firstTextView = requireView<AppCompatTextView>(2131362318)
        val firstLayout = requireView<ConstraintLayout>(2131362331)
        val secondLayout = requireView<ConstraintLayout>(2131362354)
        val thirdLayout = requireView<ConstraintLayout>(2131362360)
        val fourthLayout = requireView<ConstraintLayout>(2131362374)
        val fifthLayout = requireView<ConstraintLayout>(2131362382)
        val sixthLayout = requireView<ConstraintLayout>(2131362390)
        val seventhLayout = requireView<ConstraintLayout>(2131362391)
        val eighthLayout = requireView<ConstraintLayout>(2131362393)
        val ninthLayout = requireView<ConstraintLayout>(2131362396)
        val tenthLayout = requireView<ConstraintLayout>(2131362397)
        val eleventhLayout = requireView<ConstraintLayout>(2131362401)
        val cardView = requireView<CardView>(2131362404)
        val root = rootView as ConstraintLayout
        requireView<ImageView>(2131362594)
        requireView<ScrollView>(2131362685)
        requireView<TextView>(2131362818)
        val secondTextView = requireView<AppCompatTextView>(2131362839)
        requireView<AppCompatTextView>(2131362847)
        val thirdTextView = requireView<AppCompatTextView>(2131362850)
        requireView<AppCompatTextView>(2131362851)
        val toolbar = requireView<Toolbar>(2131362879)
        requireView<TextView>(2131362930)
        requireView<TextView>(2131362931)
        requireView<TextView>(2131362934)
        val firstDivider = requireView<View>(2131362967)
        val secondDivider = requireView<View>(2131362968)
        val thirdDivider = requireView<View>(2131362969)
        // The binding takes its views by position, so changing the order of these arguments would
        // pair fields with the wrong views.
        binding = CropLayoutBinding(
            root, firstTextView, firstLayout, secondLayout, thirdLayout, fourthLayout,
            fifthLayout, sixthLayout, seventhLayout, eighthLayout, ninthLayout, tenthLayout,
            eleventhLayout, cardView, secondTextView, thirdTextView, toolbar,
            firstDivider, secondDivider, thirdDivider
        )
        setContentView(root)
        setSupportActionBar(binding.toolbar)
        t()!!.F()
        t()!!.E()
        binding.applyThemeBackground(true)
        o().a(this, backPressedCallback)
        // EventBus throws when the same subscriber registers twice, so registration happens only
        // if this instance is not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Sets the feedback, policy, restore and premium rows from stored values and the billing
        // state before the rest of the screen is set up.
        updateVisibility()
        binding.rateApp.visibility = View.VISIBLE

        // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES picks the remote title,
        // while both the no and undefined states pick the light-mode title.
        if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            val remoteText = getString(R.string.setting_title_remote)
            binding.themeText.text = remoteText
        } else {
            val lightText = getString(R.string.setting_title_light_mode)
            binding.themeText.text = lightText
        }

        binding.toolbar.setNavigationOnClickListener(SettingsClickListener(this, 7))

        ViewAnimator.setSafeClickListener(binding.rateApp, 400L, SettingsClickHandler(this, 3))
        // The receiver is registered for just these two actions; consumePurchaseDone sends the
        // first of them.
        val filter = IntentFilter().apply {
            addAction("ACTION_PREMIUM_PURCHASED")
            addAction("ACTION_CHECK_RESTORE_PURCHASE")
        }
        DrawableResources.registerReceiver(this, restoreReceiver, filter)

        ViewAnimator.setSafeClickListener(binding.feedback, 400L, SettingsClickHandler(this, 1))

        val locale: Locale? = LanguageManager.getCurrentLocale()
        val languages: ArrayList<LanguageItem> = LanguageManager.languages

        // For each language, an exact tag match selects it. A tag that only starts with the code
        // selects it when the part before the first hyphen equals the code, so tag pt-BR selects
        // code pt but tag en-US leaves code e unselected. Anything else deselects it. With no
        // current locale, only en is selected.
        languages.forEach { language ->
                if (locale != null) {
                    when {
                        locale.toLanguageTag().equals(language.languageCode, ignoreCase = true) -> {
                            language.isSelected = true
                        }

                        locale.toLanguageTag()
                            .startsWith(language.languageCode, ignoreCase = true) -> {
                            language.isSelected =
                                locale.toLanguageTag().substringBefore("-")
                                    .equals(language.languageCode, ignoreCase = true)
                        }

                        else -> {
                            language.isSelected = false
                        }
                    }
                } else {
                    language.isSelected = "en".equals(language.languageCode, ignoreCase = true)
                }
            }

        // The language row gets its click handler only when the application instance exists;
        // otherwise it has no handler.
        if (MyApplication.instance2 != null) {
            ViewAnimator.setSafeClickListener(binding.language, 400L, SettingsClickHandler(this, 2))
        }

        ViewAnimator.setSafeClickListener(binding.shareApp, 400L, SettingsClickHandler(this, 4))
        binding.moreApps.setOnClickListener(SettingsClickListener(this, 8))

        ViewAnimator.setSafeClickListener(binding.theme, 400L, SettingsClickHandler(this, 0))
        ViewAnimator.setSafeClickListener(binding.updateCard, 400L, SettingsClickHandler(this, 5))

        if (MyApplication.isBillingActive()) {
            binding.premium.visibility = View.GONE
        } else {
            binding.premium.visibility = View.VISIBLE
        }

        binding.premium.setOnClickListener(SettingsClickListener(this, 0))
        binding.aboutApp.setOnClickListener(SettingsClickListener(this, 1))

        // A null application instance or a non-numeric app_ver throws into the catch, which leaves
        // the update card and the version text as the layout set them.
        try {
            val application = MyApplication.instance2!!
            // -1 stands for settings content that has not loaded, which always hides the card.
            val latestVersion = if (application.settingContent == null) {
                -1
            } else {
                application.settingContent!!.data.updates.app_ver.toInt()
            }

            // Shows the update card when a newer version than this build is published
            if (latestVersion > 142) {
                // For example, app_ver 143 shows the card, while 142 or the -1 fallback hides it.
                binding.updateCard.visibility = View.VISIBLE
            } else {
                binding.updateCard.visibility = View.GONE
            }
            binding.versionName.text = "3.4.2"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Shows the stored language name unchanged; a null value gives an empty label.
        val languageName = mStoreUserData.getString("DEFAULT_LANGUAGE_NAME")
        binding.languageName.text = languageName
    }

    override fun onResume() {
        super.onResume()
        // Recreate runs only when onRestart found the locale changed.
        if (!isSameLocale) {
            activity.recreate()
        }
    }

    override fun onRestart() {
        // The locale is captured before super.onRestart runs and passed to
        // LanguageManager.isSameLocale after it, and the result decides whether onResume recreates
        // the activity.
        val locale = LanguageManager.getCurrentLocale()
        super.onRestart()
        isSameLocale = LanguageManager.isSameLocale(locale)
    }

    override fun onDestroy() {
        // Undoes both registrations made in onCreate; unregisterReceiver throws
        // IllegalArgumentException if the receiver is no longer registered.
        unregisterReceiver(restoreReceiver)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // Update visibility
    fun updateVisibility() {
        // Each stored string read here is asserted non-null, so a missing key throws
        // NullPointerException, while an empty value simply hides its row.
        if (mStoreUserData.getString("FEEDBACK_MAIL")!!.isNotEmpty()) {
            binding.feedback.visibility = View.VISIBLE
            binding.feedbackDivider.visibility = View.VISIBLE
        } else {
            binding.feedback.visibility = View.GONE
            binding.feedbackDivider.visibility = View.GONE
        }

        binding.privacyPolicy.visibility = if (mStoreUserData.getString("PRIVACY_URL")!!
                .isNotEmpty()
        ) View.VISIBLE else View.GONE
        binding.privacyDivider.visibility = if (mStoreUserData.getString("PRIVACY_URL")!!
                .isNotEmpty()
        ) View.VISIBLE else View.GONE
        // Restore purchase is shown only while isBillingActive returns false.
        binding.restorePurchase.visibility =
            if (!MyApplication.isBillingActive()) View.VISIBLE else View.GONE
        // Overrides the divider value set above: with billing active it is hidden, otherwise it
        // follows the feedback row's visibility.
        binding.feedbackDivider.visibility = if (!MyApplication.isBillingActive()) {
            if (binding.feedback.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
        binding.purchasePolicy.visibility = if (mStoreUserData.getString("https://justapps.me/applications/207/page/purchase-policy")!!
                                       .isNotEmpty()
        ) View.VISIBLE else View.GONE
        binding.purchasePolicyDivider.visibility = if (mStoreUserData.getString("https://justapps.me/applications/207/page/purchase-policy")!!
                                       .isNotEmpty()
        ) View.VISIBLE else View.GONE

        // Listeners are attached on every call; each new one replaces the one set earlier on the
        // same view.
        binding.privacyPolicy.setOnClickListener(SettingsClickListener(this, 2))
        binding.purchasePolicy.setOnClickListener(SettingsClickListener(this, 3))
        binding.restorePurchase.setOnClickListener(SettingsClickListener(this, 4))

        if (MyApplication.isBillingActive()) {
            binding.premium.visibility = View.GONE
        } else {
            binding.premium.visibility = View.VISIBLE
        }
    }

    // Event bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(model: PurchaseEventModel?) {
        // EventBus delivers this on the main thread; a null or unsuccessful event changes nothing.
        if (model != null && model.isPurchaseSuccess) {
            // The purchase is saved under CURRENT_PURCHASE and then clearCurrentPurchase is
            // called, only when both purchaseData and the store exist.
            model.purchaseData?.let { purchase ->
                PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", purchase)
                PurchaseManager.purchaseStore?.clearCurrentPurchase()
            }

            AppUtils.sendPurchaseData(this, commonViewModel)
            AppUtils.logEvent(mStoreUserData.getString("ANDROID_DEVICE_TOKEN")!!, "removead_settings")

            // The loading dialog is shown only while the activity is resumed; in any earlier state
            // only the rows are refreshed.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showLoadingDialog(this)
            }

            // Recomputes the rows so the premium and restore rows hide once isBillingActive
            // reports true.
            updateVisibility()
        }
    }

    // Launch Purchase
    fun launchPurchase() {
        // The lifetime offer stays available for 48 hours after OFFER_START_TIME
        val deadline = mStoreUserData.getLong("OFFER_START_TIME") + 172800000
        val now = System.currentTimeMillis()

        // Less than one second left, or a deadline already passed, chooses OLD_LIFETIME and the
        // subscription client; otherwise the offer path uses the purchase client. If the offer
        // started 47 hours ago, about an hour remains, so the purchase client is launched.
        when (if (deadline - now < 1000L) OFFER.OLD_LIFETIME
        else OFFER.OLD_LIFETIME_OFFER) {
            OFFER.OLD_LIFETIME_OFFER -> {
                // A null client means no billing flow starts and nothing is shown to the user.
                AppConfig.purchaseClient?.let {
                    PurchaseManager.launchBillingFlow(this, it)
                }
            }

            OFFER.OLD_LIFETIME -> {
                AppConfig.subscriptionClient?.let {
                    PurchaseManager.launchBillingFlow(this, it)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Builds a dialog into dialog.dialog and shows it. positionButtonText with
         * positionListener drive the negative button, and buttonText with listener drive the
         * positive one. An empty text hides its button; the defaults leave only the positive
         * button.
         */
        fun showDialog(
            dialog: SettingsActivity,
            title: String,
            message: String,
            positionButtonText: String = "",
            buttonText: String,
            listener: View.OnClickListener,
            positionListener: View.OnClickListener? = null,
            context: Context,
            cancelable: Boolean = true,
        ) {
            val dialogBinding: DialogBinding
            // A failure while creating the Dialog or inflating its layout is printed, and the
            // method returns before anything is shown.
            try {
                dialog.dialog = Dialog(context, R.style.CustomDialog)
                dialogBinding = DialogBinding.inflate(LayoutInflater.from(context))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return
            }
            val tvTitle = dialogBinding.titleView
            val btAgree = dialogBinding.positiveButton
            val btNever = dialogBinding.neutralButton
            val btDisAgree = dialogBinding.negativeButton
            try {
                tvTitle.text = title
                dialogBinding.messageView.text = message
                btDisAgree.text = positionButtonText
                btAgree.text = buttonText
                // The neutral button gets no text and no listener, and it stays hidden together
                // with its spacer.
                btNever.text = ""

                tvTitle.visibility =
                    if (title.isNotEmpty()) TextView.VISIBLE else TextView.GONE
                btDisAgree.visibility =
                    if (positionButtonText.isNotEmpty()) TextView.VISIBLE else TextView.GONE
                btAgree.visibility =
                    if (buttonText.isNotEmpty()) TextView.VISIBLE else TextView.GONE
                dialogBinding.neutralSpace.visibility =
                    if ("".isNotEmpty()) TextView.VISIBLE else TextView.GONE
                btNever.visibility =
                    if ("".isNotEmpty()) TextView.VISIBLE else TextView.GONE
                // The negative spacer follows the negative button's visibility, so it appears only
                // when that button does.
                dialogBinding.negativeSpace.visibility =
                    if (positionButtonText.isNotEmpty()) TextView.VISIBLE else TextView.GONE
                dialog.dialog?.setContentView(dialogBinding.root)

                // The cast requires context to be an Activity; any other Context throws
                // ClassCastException into the catch below, so nothing is shown. A destroyed
                // activity or an already-showing dialog skips show().
                if (!(context as Activity).isDestroyed) {
                    if (dialog.dialog?.isShowing == false) dialog.dialog!!.show()
                }
                // Cancelability and the button listeners are applied after show(), on the same
                // Dialog instance.
                dialog.dialog!!.setCancelable(cancelable)
                btDisAgree.setOnClickListener(positionListener)
                btAgree.setOnClickListener(listener)
                btNever.setOnClickListener(null)

                dialog.dialog!!.setOnDismissListener(null)
                dialog.dialog!!.setOnCancelListener(null)
                dialog.dialog!!.setOnKeyListener(null)
            } catch (e: java.lang.Exception) {
                // A failure after the Dialog exists is only printed, so the dialog can be left
                // partly set up and possibly already showing.
                e.printStackTrace()
            }
        }
    }

}
