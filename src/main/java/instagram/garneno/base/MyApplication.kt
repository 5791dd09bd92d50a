/*
 * Sets up process-wide state when the app starts: connectivity monitoring, the saved light, dark
 * or system theme, billing stores, crash-report keys, the language list, ads, analytics and a
 * network monitor. Remote settings are a JSON string cached in PrefsHelper under
 * "RESPONSE_EXTRA_CONTENTS" and parsed lazily by getSettingContent. The update getters read
 * settingContent directly, so they report false or null until something has filled it. instance2
 * is set when the object is constructed and instance partway through onCreate, and other code
 * reaches shared state through them. storeUserData is only assigned inside onCreate, so nothing
 * that reads preferences may run before that point.
 */
package instagram.garneno.base

import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.StrictMode
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.f0_2

import com.android.billingclient.api.a_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.internal.ads.e81
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.oblavel.commons.billing.PurchaseManager
import com.oblavel.commons.billing.PurchaseStore
import com.oblavel.commons.languages.LanguageItem
import com.oblavel.commons.languages.LanguageManager

import files.FileUtils

import instagram.garneno.model.SettingContent
import instagram.panocut.base.BaseApplication
import instagram.garneno.adnetwork.AdmobUtils
import instagram.garneno.utils.PrefsHelper
import instagram.panocut.utils.AppUtils
import instagram.panocut.utils.NetworkMonitor

import app.network.ConnectivityListener
import app.network.ConnectivityMonitor
import app.network.NetworkReceiver

import org.opencv.android.OpenCVLoader

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Locale

import kotlin.text.Regex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MyApplication : BaseApplication(), ConnectivityListener {

    /**
     * Holds the shared ConnectivityMonitor picked up in onCreate, so that onLowMemory can drop its
     * listeners and unregister it.
     */
    private var connectivityMonitor: ConnectivityMonitor? = null
    lateinit var admobUtils: AdmobUtils

    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Parsed remote settings. Stays null until getSettingContent parses the cached JSON or other
     * code in the module assigns it.
     */
    internal var settingContent: SettingContent? = null

    /**
     * A lateinit that onCreate assigns after super.onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storeUserData: PrefsHelper
    /**
     * A second PurchaseStore built with argument 1. The one placed in PurchaseManager is built
     * with 0.
     */
    lateinit var graphicsResponseData: PurchaseStore
    var appContext: Context? = null
    /**
     * Gate for isNetworkAvailable: while it is false, the getter reports false whatever transports
     * are present.
     */
    private var connectionCheckEnabled = true
    /**
     * Runs the device-id and analytics work started in onCreate. onLowMemory does not cancel it.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.Default)
    /**
     * onLowMemory cancels this scope, after which nothing more launches on it.
     */
    private val mainScope = CoroutineScope(e0_2.b() + Dispatchers.Main)
    val lifecycleRegistry = f0_2<Any?>()
    val onepicMarker = "isOnepic?"

    var pendingList: ArrayList<Any> = arrayListOf()
    /**
     * Only onTrimMemory changes this value.
     */
    var isAppInForeground: Boolean = true

    /**
     * True only when updates.force is 1 and the server version is newer. Any exception, such as a
     * non-numeric app_ver making toInt throw, gives false.
     */
    val isForceUpdate: Boolean
        get() {
            try {
                if (settingContent == null)
                    return false
                if (settingContent!!.data.updates == null)
                    return false

                val updateData = settingContent!!.data.updates!!
                if (updateData.force == 1)
                    return run { isNewVersionAvailable(false) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

    /**
     * The counterpart for force == 0. A force value of 2 makes both this and isForceUpdate false.
     */
    val isOptionalUpdate: Boolean
        get() = try {
            if (settingContent == null)
                false
            else if (settingContent!!.data.updates == null)
                false
            else {
                val updateData = settingContent!!.data.updates!!
                if (updateData.force == 0)
                    run { isNewVersionAvailable(false) }
                else
                    false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    /**
     * Returns the link as stored, or null when settings or updates are absent or the read throws.
     */
    val updateLink: String?
        get() {
            try {
                if (settingContent == null || settingContent!!.data.updates == null) return null
                return settingContent!!.data.updates!!.link
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    /**
     * Parses app_ver to an Int and compares it with the constant 142. For example, "150" gives
     * true and "142" gives false. Called directly, it throws if settingContent or updates is null
     * or app_ver is not numeric; only the getters catch this.
     */
    fun isNewVersionAvailable(isDialogShown: Boolean): Boolean {
        if (if (142 < settingContent!!.data.updates!!.app_ver.toInt()) true else false) {
            // When a dialog is shown and the server version differs from the stored
            // SERVER_APP_VERSION, it records the new version and resets APP_UPDATE_COUNT to 0. The
            // counter therefore restarts once for each distinct server version. The getters pass
            // false, so they never write here.
            if (isDialogShown) {
                val serverVersion = storeUserData.getString("SERVER_APP_VERSION")
                if (serverVersion != settingContent!!.data.updates!!.app_ver) {
                    storeUserData.putString(
                        "SERVER_APP_VERSION",
                        settingContent!!.data.updates!!.app_ver
                    )
                    storeUserData.putInt(0, "APP_UPDATE_COUNT")
                }
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Assigned in the constructor, so it is non-null before onCreate runs, unlike instance.
         */
        @JvmField
        var instance2: MyApplication? = null

        @JvmField
        var instance: MyApplication? = null

        /**
         * False until onCreate has assigned PurchaseManager.purchaseStore.
         */
        fun isBillingActive(): Boolean {
            val purchaseStore = PurchaseManager.purchaseStore
            return purchaseStore != null && purchaseStore.isActive()
        }
    }

    /**
     * Runs when the Application object is constructed, before onCreate. If the "native-lib"
     * library is missing, System.loadLibrary throws UnsatisfiedLinkError and startup fails.
     */
    init {
        System.loadLibrary("native-lib")
        instance2 = this
    }

    /**
     * Parses the cached JSON once and keeps the result. If the stored string is null or empty,
     * Gson returns null, so settingContent stays null and the next call tries again. Needs
     * storeUserData, so it works only after onCreate has assigned it.
     */
    fun getSettingContent(): SettingContent? {
        if (settingContent == null) {
            val gsonBuilder = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().disableHtmlEscaping()
            val gson = gsonBuilder.create()
            val settingContentResponse = storeUserData.getString("RESPONSE_EXTRA_CONTENTS")

            settingContent = gson.fromJson(settingContentResponse, TypeToken.get(SettingContent::class.java))
        }
        return settingContent
    }

    /**
     * Goes through getSettingContent, so it may trigger the parse. Any exception gives null.
     */
    val shareApp: SettingContent.Shareapp?
        get() {
            try {
                if (this.getSettingContent() == null) return null
                if (this.getSettingContent()!!.data == null) return null
                return this.getSettingContent()!!.data.shareapp
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return null
        }

    override fun onCreate() {
        // Double-checked creation under ConnectivityMonitor.lock, so concurrent callers share one
        // monitor.
        if (ConnectivityMonitor.instance == null) {
            synchronized(ConnectivityMonitor.lock) {
                if (ConnectivityMonitor.instance == null) {
                    ConnectivityMonitor.instance = ConnectivityMonitor(this)
                }
            }
        }
        if (ConnectivityMonitor.instance == null) {
            throw IllegalStateException("call init(Context) in your application class before calling getInstance()")
        }
        val monitor = ConnectivityMonitor.instance!!
        connectivityMonitor = monitor
        val listeners = monitor.listeners!!
        // The monitor holds this application only through a WeakReference, so it does not keep it
        // reachable.
        listeners.add(WeakReference(this))
        // Only the first listener registers the broadcast receiver, and isRegistered stops a
        // second registration. Later listeners are told the current state at once instead.
        if (listeners.size == 1) {
            // First listener: start receiving connectivity broadcasts
            val monitorContext = monitor.contextRef.get()
            if (monitorContext != null && !monitor.isRegistered) {
                val receiver = NetworkReceiver(0)
                monitor.receiver = receiver
                receiver.target = WeakReference(monitor)
                monitorContext.registerReceiver(
                    monitor.receiver,
                    IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                )
                monitor.isRegistered = true
            }
        } else {
            monitor.notifyListeners(monitor.isConnected)
        }
        super.onCreate()
        try {
            // An IOException becomes a RuntimeException, so a failure here aborts startup.
            FileUtils.initialize(this, FileUtils.CRASH_MESSAGE_DATA_FILENAME)
        } catch (exception: IOException) {
            throw RuntimeException(exception)
        }

        val preferenceHolder = getAppComponent()
        // A missing or empty CURRENT_MODE falls back to IS_SYSTEM. Any other unknown value matches
        // no branch below, so no mode is set.
        var mode = preferenceHolder.sharedPreferences!!.getString("CURRENT_MODE", "")
        if (mode.isNullOrEmpty()) {
            mode = "IS_SYSTEM"
        }
        // On API 31 and above each branch calls through UiModeManager; below that it uses
        // AppCompatDelegate.
        when (mode) {
            "IS_LIGHT" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) e81.l(
                getSystemService(
                    UiModeManager::class.java
                )
            ) else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            "IS_SYSTEM" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) e81.z(
                getSystemService(
                    UiModeManager::class.java
                )
            ) else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

            "IS_DARK" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) e81.y(
                getSystemService(
                    UiModeManager::class.java
                )
            ) else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        // Turns IS_SYSTEM into a fixed light or dark setting. An explicit AppCompatDelegate mode
        // decides when one is set; otherwise UiModeManager does. For example, below API 31 the
        // line above sets FOLLOW_SYSTEM, so UiModeManager decides; if it reports MODE_NIGHT_YES,
        // MODE_NIGHT_YES replaces FOLLOW_SYSTEM.
        if (mode == "IS_SYSTEM") {
            val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
            val currentMode = AppCompatDelegate.getDefaultNightMode()
            val isDarkMode = if (currentMode != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED &&
                currentMode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            ) {
                currentMode == AppCompatDelegate.MODE_NIGHT_YES
            } else {
                uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES
            }
            if (isDarkMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    e81.y(getSystemService(UiModeManager::class.java))
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    e81.l(getSystemService(UiModeManager::class.java))
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
        }
        // Adds detection of unsafe intent launches to the VM policy on API 31 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder().detectUnsafeIntentLaunch().build()
            )
        }
        if (!OpenCVLoader.a()) {
            Log.e("OpenCV", "Failed to initialize OpenCV!")
        } else {
            Log.d("OpenCV", "OpenCV initialized successfully")
        }
        // instance is only set here, after the theme and connectivity setup, so code reading it
        // earlier sees null.
        instance = this
        appContext = applicationContext
        // From here on, getSettingContent and the preference-backed getters can run.
        this.storeUserData = PrefsHelper(this)
        PurchaseManager.billingClient = a_2(PurchaseManager.purchasesUpdatedListener, this)
        PurchaseManager.purchaseStore = PurchaseStore(this, 0)
        this.graphicsResponseData = PurchaseStore(this, 1)
        // Uses getInstallSourceInfo on API 30 and above and getInstallerPackageName below that. A
        // null installer name becomes "system".
        val installerName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(
                packageName
            ).getInstallingPackageName()
        } else {
            packageManager.getInstallerPackageName(packageName)
        } ?: "system"
        val context = MyApplication.instance2!!.appContext!!
        // Builds the preferences file name from the package name, with dots replaced by
        // underscores and the result lowercased. For example, "instagram.garneno" gives
        // "instagram_garneno".
        val prefsName = Regex("\\.").replace(context.packageName, "_").lowercase(Locale.getDefault())
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // The background job below stores ANDROID_DEVICE_TOKEN only after this read, so this sees
        // whatever the file held before this launch. The default is "" when the key is absent.
        val androidDeviceToken = prefs.getString("ANDROID_DEVICE_TOKEN", "")
        val crashlytics = FirebaseCrashlytics.getInstance()
        val customKeys = CustomKeysAndValues.Builder()
        customKeys.putString("install-source", installerName)
        customKeys.putString("user-id", androidDeviceToken.toString())
        // Attaches the install source and stored token to crash reports as custom keys.
        crashlytics.setCustomKeys(customKeys.build())
        // Creates the AdmobUtils, keeps it in admobUtils and gives it a back-reference to this
        // application.
        AdmobUtils().also { this.admobUtils = it }.app = this
        val languages: MutableList<LanguageItem> = mutableListOf(
            LanguageItem("English", "en", "", false),
            LanguageItem("български", "bg", "Bulgarian", false),
            LanguageItem("বাংলা", "bn", "Bengali", false),
            LanguageItem("čeština", "cs", "Czech", false),
            LanguageItem("dansk", "da", "Danish", false),
            LanguageItem("Deutsch", "de", "German", false),
            LanguageItem("Ελληνικά", "el", "Greek", false),
            LanguageItem("Española", "es", "Spanish", false),
            LanguageItem("Filipino", "fil", "Filipino", false),
            LanguageItem("Suomalainen", "fi", "Finnish", false),
            LanguageItem("Français", "fr", "French", false),
            LanguageItem("हिंदी", "hi", "Hindi", false),
            LanguageItem("Hrvatski", "hr", "Croatian", false),
            LanguageItem("Magyar", "hu", "Hungarian", false),
            LanguageItem("bahasa Indonesia", "id", "Indonesian", false),
            LanguageItem("Italiano", "it", "Italian", false),
            LanguageItem("日本語", "ja", "Japanese", false),
            LanguageItem("ខ្មែរ", "km", "Khmer", false),
            LanguageItem("Melayu", "ms", "Malay", false),
            LanguageItem("Norsk bokhvete", "nb", "Norwegian Bokmål", false),
            LanguageItem("Nederlands", "nl", "Dutch", false),
            LanguageItem("Polski", "pl", "Polish", false),
            LanguageItem("Português", "pt", "Portuguese", false),
            LanguageItem("Română", "ro", "Romanian", false),
            LanguageItem("Русский", "ru", "Russian", false),
            LanguageItem("slovenský", "sk", "Slovak", false),
            LanguageItem("svenska", "sv", "Swedish", false),
            LanguageItem("แบบไทย", "th", "Thai", false),
            LanguageItem("Türkçe", "tr", "Turkish", false),
            LanguageItem("українська", "uk", "Ukrainian", false),
            LanguageItem("Tiếng Việt", "vi", "Vietnamese", false),
            LanguageItem("简体中文", "zh-Hans", "Simplified Chinese", false),
            LanguageItem("繁體中文", "zh-Hant", "Traditional Chinese", false)
        )
        // Sorts by English name. English has "" as its English name, so it comes first.
        languages.sortBy { it.englishName }
        val availableLanguages = LanguageManager.languages
        // Replaces the contents of LanguageManager's shared list in place, so anything holding
        // that list sees the new entries.
        availableLanguages.clear()
        availableLanguages.addAll(languages)

        // The IO dispatcher overrides Main, so ad setup runs off the main thread. The test-device
        // list is empty and the initialization callback does nothing.
        mainScope.launch(Dispatchers.IO) {
            try {
                val listOfTestDevices: MutableList<String> = ArrayList()

                val requestConfiguration =
                    RequestConfiguration.Builder().setTestDeviceIds(listOfTestDevices).build()
                MobileAds.setRequestConfiguration(requestConfiguration)
                MobileAds.initialize(this@MyApplication) { }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val prefsHelper = storeUserData
        // Computes the device id on IO and stores it. An encoding or algorithm error is rethrown
        // as IllegalStateException, which ends this coroutine before analytics is enabled.
        backgroundScope.launch {
            val uniqueID = withContext(Dispatchers.IO) {
                try {
                    AppUtils.computeDeviceId(applicationContext)
                } catch (uee: UnsupportedEncodingException) {
                    throw IllegalStateException("Could not determine device identifier", uee)
                } catch (nsae: NoSuchAlgorithmException) {
                    throw IllegalStateException("Could not determine device identifier", nsae)
                }
            }
            prefsHelper.putString("ANDROID_DEVICE_TOKEN", uniqueID)

            try {
                // Stores the analytics instance on instance2, which is this object, and turns
                // collection on. Failures are only printed.
                instance2!!.firebaseAnalytics =
                    FirebaseAnalytics.getInstance(instance2!!.applicationContext)
                val analytics = instance2!!.firebaseAnalytics
                if (analytics != null) {
                    analytics.setAnalyticsCollectionEnabled(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Same double-checked pattern as ConnectivityMonitor. The new monitor holds the
        // application context weakly and starts with an empty listener list.
        if (NetworkMonitor.instance == null) {
            synchronized(NetworkMonitor.LOCK) {
                if (NetworkMonitor.instance == null) {
                    val networkMonitor = NetworkMonitor()
                    networkMonitor.contextRef = WeakReference(applicationContext)
                    networkMonitor.listeners = ArrayList()
                    NetworkMonitor.instance = networkMonitor
                }
            }
        }
        // Reads the instance and discards it. It throws only if the instance is still null.
        NetworkMonitor.instance!!
    }

    /**
     * Clears and removes every weak listener reference, unregisters the monitor, then cancels
     * mainScope. backgroundScope keeps running.
     */
    override fun onLowMemory() {
        super.onLowMemory()

        connectivityMonitor?.let {
            val listeners = it.listeners
            if (listeners != null) {
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    iterator.next().clear()
                    iterator.remove()
                }
                it.unregister()
            }
        }
        mainScope.cancel()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only TRIM_MEMORY_RUNNING_CRITICAL sets the flag to false. The running, UI-hidden,
        // background and moderate levels set it to true, and COMPLETE or any other level only
        // logs.
        when (level) {
            TRIM_MEMORY_RUNNING_MODERATE,
            TRIM_MEMORY_RUNNING_LOW -> isAppInForeground = true

            // Memory is critically low while running
            TRIM_MEMORY_RUNNING_CRITICAL -> isAppInForeground = false

            TRIM_MEMORY_UI_HIDDEN,
            TRIM_MEMORY_BACKGROUND,
            TRIM_MEMORY_MODERATE -> isAppInForeground = true

            // App is about to be closed
            TRIM_MEMORY_COMPLETE -> Log.e(
                "MemoryCheck",
                "App is about to be killed due to memory pressure!"
            )

            // Default case
            else -> Log.d("MemoryCheck", "Unknown memory trim level: $level")
        }
    }


    /**
     * Reports true only when the active network has a Wi-Fi, cellular or Ethernet transport; a
     * network with only another transport gives false. A null appContext throws inside the try,
     * which the catch turns into false.
     */
    val isNetworkAvailable: Boolean
        get() {
            var result = false
            try {
                val context = instance2?.appContext!!
                val connectivityManager =
                    context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
                        ?: return false
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                        ?: return false
                result =
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        true
                    } else {
                        return false
                    }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            if (!connectionCheckEnabled) {
                return false
            }
            return result
        }

    /**
     * True only when settings are already loaded and the stored "user_sync" int equals 1. Any
     * exception gives false.
     */
    val isUserSync: Boolean
        get() {
            return try {
                if (settingContent != null && instance2!!.storeUserData
                        .getInt("user_sync") == 1) {
                    true
                } else {
                    false
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                false
            }
        }

}
