/*
 * Shows the platform splash screen, records launch bookkeeping in the stored user data, then
 * forwards to the intro or main screen. onCreate installs the splash controller for the running
 * API level, stamps the offer start time once, increments the launch counter and checks for a
 * Wi-Fi, cellular or Ethernet network. When online, it hands a billing product list to
 * PurchaseManager and returns. When offline, it calls routeToNextScreen directly.
 * routeToNextScreen sets the old-user flags once, picks IntroActivity or MainActivity from
 * INTRO_SHOWN, and finishes this activity.
 */
package instagram.panocut.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblavel.commons.billing.PurchaseManager
import com.oblavel.commons.billing.PurchaseTask
import instagram.panocut.R
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.utils.AppConfig
import shared.SplashBinding
import splash.SplashController
import splashcompat.SplashController31

class SplashActivity : BaseActivity() {
    private lateinit var binding: SplashBinding
    private var isStartApi: Boolean = false
    var firstLaunch = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 31 and above use SplashController31 and older versions use SplashController.
        // install() runs before setContentView below.
        val splashController: SplashController = if (Build.VERSION.SDK_INT >= 31) {
            SplashController31(this)
        } else {
            SplashController(this)
        }
        splashController.apply {

            install()
            setKeepOnScreenCondition {
                if (DEFAULT_STATE == 0 ) {
                    true
                } else isStartApi
            }
        }
        val rootView = layoutInflater.inflate(R.layout.activity_splash, null, false)
            ?: throw NullPointerException("rootView")
        val layout = rootView as ConstraintLayout
        val binding = SplashBinding(layout)
        this.binding =binding
        setContentView(layout)
        binding.applyThemeBackground(true)
        isStartApi = true
        // Written only while the stored value is 0, so later launches keep the first timestamp.
        if (getStoreUserData().getLong("OFFER_START_TIME") == 0L) {
            getStoreUserData().putLong("OFFER_START_TIME", System.currentTimeMillis())
        }


        val launchCountKey = AppConfig.appOpenCountKey
        // putInt takes the value first and the key second. Example: a stored count of 4 becomes 5.
        getStoreUserData().putInt(
            getStoreUserData().getInt(launchCountKey) + 1,
            launchCountKey,
        )

        // An exception during the check counts as offline. No active network, or a network with
        // none of the three transports, also yields false.
        val isConnected = try {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // Online: query the billing products and leave the rest to the callback
        if (isConnected) {
            val pos = arrayListOf(
                "remove_ads", "garneno_pro_offer", "iap.lifetime",
                "iap.lifetime.offer", "sub.annual", "sub.annual.offer"
            )

            PurchaseManager.initialize(PurchaseTask(ActivityEventHandler(this, 1), 2, pos))
            return
        }
        // Offline path only. The flag is set when the application instance exists and billing
        // reports active.
        if (MyApplication.instance2 != null && MyApplication.isBillingActive()) {
            getStoreUserData().putBoolean("SPECIAL_OFFER_DIALOG_DISPLAYED", true)
        }
        routeToNextScreen()

    }

    fun routeToNextScreen() {


        try {
            // The block runs only while OLD_USER_CONDITION is unset, and it sets that flag
            // immediately. A SAVE_COUNT above 0 marks the user as OLD_USER. VideoResultActivity
            // increments SAVE_COUNT on each result. Example: SAVE_COUNT 3 sets OLD_USER true, and
            // 0 sets it false.
            if (!getStoreUserData().getBoolean("OLD_USER_CONDITION")) {
                getStoreUserData().putBoolean("OLD_USER_CONDITION", true)
                if (getStoreUserData().getInt("SAVE_COUNT") > 0) {
                    getStoreUserData().putBoolean("OLD_USER", true)
                } else {
                    getStoreUserData().putBoolean("OLD_USER", false)
                }
            }

            if (!getStoreUserData().getBoolean("OLD_USER_RATIO")) {
                getStoreUserData().putBoolean("OLD_USER_RATIO", true)
                if (getStoreUserData().getInt("SAVE_COUNT") > 0) {
                    getStoreUserData().putBoolean("OLD_USER_RATIO", true)
                } else {
                    getStoreUserData().putBoolean("OLD_USER_RATIO", false)
                }
            }

            /** Intro Activity */
            val nextIntent = if (!getStoreUserData().getBoolean("INTRO_SHOWN")) {
                Intent(
                    activity,
                    IntroActivity::class.java
                )
            } else {
                Intent(activity, MainActivity::class.java)
            }

            // Together with finish() below, these flags stop the splash from remaining in the back
            // stack to return to.
            nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(nextIntent)

            finish()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
