/*
 * Gathers app-wide helpers in one singleton object: it checks whether downloaded content files
 * exist, builds and uploads a device and user profile, applies color adjustments to a ColorMatrix,
 * and loads, crops, scales, flips and blurs bitmaps. Every folder lookup starts at getAppFilesDir,
 * and getFiltersDir, getFontsDir, getGraphicsDir and getBackgroundsDir each add one subfolder to
 * it, creating that subfolder and an empty .nomedia file the first time. syncUserData reads stored
 * timestamps and sync flags before calling sendUserData. sendUserData merges fresh device fields
 * into the JSON kept under AppConfig.userDetailsKey and hands a parameter map to
 * CommonViewModel.syncAlUserDetails. The set* color methods each postConcat one matrix onto the
 * caller's ColorMatrix, so the order of calls is the order the adjustments apply, and
 * loadScaledBitmap tries Glide before falling back to a manual BitmapFactory decode.
 */
package instagram.panocut.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.oblavel.commons.billing.PurchaseManager

import helper.MathUtils

import instagram.panocut.R
import instagram.panocut.api.RetrofitHelper
import instagram.garneno.base.MyApplication
import instagram.garneno.utils.getDeviceLanguageCode
import instagram.garneno.utils.getDeviceLanguageName
import instagram.garneno.utils.isNetworkAvailable
import instagram.panocut.enums.ElementType
import instagram.panocut.model.ContentData
import instagram.panocut.viewmodel.CommonViewModel

import java.io.File
import java.io.FileWriter
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import java.util.Random
import java.util.UUID
import java.util.concurrent.ExecutionException

import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

import kotlinx.coroutines.o0_2
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * Being an object, its var fields (progressDialog, lastUpdateTime, blurRadius) form one copy
 * shared by the whole process, and any caller can overwrite them.
 */
object AppUtils {

    /**
     * Returns true when the filters folder holds filterName with a .webp, .jpg, .jpeg or .png
     * extension. Unlike the graphics checks, .gif is not tried. Calling it creates the filters
     * folder if it is missing, and any exception, such as the .nomedia write failing, yields
     * false.
     */
    fun is_filter_downloaded(activity: Activity, filterName: String): Boolean {
        try {
            val f6 = File(getFiltersDir(activity), (filterName + ".webp"))
            val f5 = File(getFiltersDir(activity), (filterName + ".jpg"))
            val f7 = File(getFiltersDir(activity), (filterName + ".jpeg"))
            val f8 = File(getFiltersDir(activity), (filterName + ".png"))
            return f6.exists() || f5.exists() || f7.exists() || f8.exists()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Looks for the font under the content's own name, but takes the extension from the remote
     * font file's name. For example, content named Title with a font_file named a.otf is checked
     * as Title.otf in the fonts folder.
     */
    fun is_font_downloaded(activity: Activity, contentData: ContentData): Boolean {
        try {
            // When the content has no font_file, the !! throws and the catch below turns that into
            // false. substringAfterLast returns the whole name when it has no dot, so the whole
            // name then becomes the extension.
            val extension = contentData.font_file!!.name.substringAfterLast(".")
            val fileName = contentData.name + "." + extension
            val f5 = File(getFontsDir(activity), fileName)
            return f5.exists()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Checks the same five extensions, in the same order, that findGraphicFile and getGraphicPath
     * use to resolve the file. Any one existing file counts as downloaded.
     */
    fun is_graphic_downloaded(activity: Activity, dataBean: ContentData): Boolean{
        try{
            val f: File
            val f1: File
            val f2: File
            val f3: File
            val f4: File

            f = File(getGraphicsDir(activity), dataBean.name + ".webp")
            f1 = File(getGraphicsDir(activity), dataBean.name + ".png")
            f2 = File(getGraphicsDir(activity), dataBean.name + ".jpg")
            f3 = File(getGraphicsDir(activity), dataBean.name + ".jpeg")
            f4 = File(getGraphicsDir(activity), dataBean.name + ".gif")

            return f.exists() || f1.exists() || f2.exists() || f3.exists() || f4.exists()
        }catch (e: Exception){
            e.printStackTrace()
        }

        return false
    }

    /**
     * Sends a named analytics event carrying the device token and a free-form value. With no
     * analytics instance it does nothing, and any exception from logging is printed and swallowed.
     */
    fun logEventWithValue(id: String?, eventName: String, value: String?) {
        var eventName = eventName
        // The event name gets the app name as a prefix unless the supportMultiApp string resource
        // is exactly "true". For example, app name X and event open become X_open. When instance2
        // is null the comparison is also true, and the !! throws before the try is reached.
        if (MyApplication.instance2?.getString(R.string.supportMultiApp) != "true") {
            eventName = MyApplication.instance2!!.getString(R.string.app_name) + "_" + eventName
        }
        try {
            val bundle = Bundle()
            bundle.putString("android_device_token", id)
            bundle.putString("value", value)
            // firebaseAnalytics is nullable, so with no analytics object the event is dropped
            // silently rather than failing.
            MyApplication.instance2!!.firebaseAnalytics?.logEvent(eventName, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the process-wide AppConfig.selectedElementType, so every reader of that field sees
     * the new type from now on.
     */
    fun setElementType(elementType: ElementType) {
        AppConfig.selectedElementType = elementType
    }

    /**
     * Same name-prefix rule and error handling as logEventWithValue, but the bundle carries only
     * the device token.
     */
    fun logEvent(id: String?, eventName: String) {
        var eventName = eventName
        if (MyApplication.instance2?.getString(R.string.supportMultiApp) != "true") {
            eventName = MyApplication.instance2!!.getString(R.string.app_name) + "_" + eventName
        }
        try {
            val bundle = Bundle()
            bundle.putString("android_device_token", id)
            MyApplication.instance2!!.firebaseAnalytics?.logEvent(eventName, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var progressDialog: Dialog? = null

    /**
     * Builds one profile of location, app, device, memory, purchase and download data. It writes
     * each field twice: into params, which is sent through model.syncAlUserDetails, and into
     * jsonObject_user_data, which is saved locally under AppConfig.userDetailsKey before sending.
     * Nothing waits for the server, so the local copy is saved even if the request later fails.
     */
    fun sendUserData(lifecycleOwner: LifecycleOwner, model: CommonViewModel) {

        // This write runs before the network check below, so it still happens when the method
        // returns early.
        MyApplication.instance2?.storeUserData?.putInt(142, AppConfig.savedVersionCodeKey)

        // Null when instance2 or its appContext is null. The !! on it below then throws, but only
        // when isUserSync is true.
        val is_network_available = MyApplication.instance2?.let {
            it.appContext?.let { it1 -> isNetworkAvailable(it1) }
        }

        val size = getStorageSizeMb(MyApplication.instance2?.applicationContext!!).toString()
        // When isUserSync is true and the device is offline, the method returns here with nothing
        // sent or saved. When isUserSync is false, the profile is still built and saved locally
        // even offline.
        if (MyApplication.instance2?.isUserSync == true) {
            if (!is_network_available!!) {
                return
            }
        }

        val user_data = MyApplication.instance2?.storeUserData?.getString(AppConfig.userDetailsKey)

        // The stored string must be non-null or the !! throws. When it is empty, a fresh object is
        // used. Otherwise the saved JSON is updated in place, so any key not rewritten in this run
        // keeps its earlier value.
        val jsonObject_user_data = if (user_data!!.isNotEmpty()) {
            JSONObject(user_data)
        } else {
            JSONObject()
        }

        // params is the map that becomes the request. Each field below is put into it and into the
        // JSON copy with the same key.
        val params = RetrofitHelper().defaultParams()

        // Country Code Started
        MyApplication.instance2!!.storeUserData
            .getString("country_code")!!.uppercase(Locale.ROOT).let { params.put("country_code", it) }

        // Every stored location and language string in this method is read with !!, so a missing
        // key throws and aborts the whole sync before anything is saved or sent.
        MyApplication.instance2!!.storeUserData
            .getString("country_code")!!.uppercase(Locale.ROOT).let { jsonObject_user_data.put("country_code", it) }
        // Country Code End

        // Country Name Started
        MyApplication.instance2!!.storeUserData
            .getString("country_name")!!.let { params.put("country_name", it) }

        MyApplication.instance2!!.storeUserData
            .getString("country_name")!!.let { jsonObject_user_data.put("country_name", it) }
        // Country Name End

        // State Code Started
        MyApplication.instance2!!.storeUserData
            .getString("state_code")!!.uppercase(Locale.getDefault())
            .let { params.put("state_code", it) }

        MyApplication.instance2!!.storeUserData
            .getString("state_code")!!.uppercase(Locale.getDefault())
            .let { jsonObject_user_data.put("state_code", it) }
        // State Code End

        // State Name Started
        MyApplication.instance2!!.storeUserData
            .getString("state_name")!!.let { params.put("state_name", it) }

        MyApplication.instance2!!.storeUserData
            .getString("state_name")!!.let { jsonObject_user_data.put("state_name", it) }
        // State Name End

        // City Name Started
        MyApplication.instance2!!.storeUserData
            .getString("city_name")!!.let { params.put("city_name", it) }

        MyApplication.instance2!!.storeUserData
            .getString("city_name")!!.let { jsonObject_user_data.put("city_name", it) }
        // City Name End

        val app_detail = "3.4.2 (142)"
        // App Version Started
        params.put("app_version", app_detail)
        // A literal string, repeated in sendUserDataForActivity. Changing it in one place does not
        // change the other.
        jsonObject_user_data.put("app_version", app_detail)
        // App Version End

        // OS Version Started
        params.put("os_version", Build.VERSION.RELEASE)
        jsonObject_user_data.put("os_version", Build.VERSION.RELEASE)
        // OS Version End

        // Brand Started
        params.put("brand", Build.BRAND)
        jsonObject_user_data.put("brand", Build.BRAND)
        // Brand End

        // Manufacturer Started
        params.put("manufacturer", Build.MANUFACTURER)
        jsonObject_user_data.put("manufacturer", Build.MANUFACTURER)
        // Manufacturer End

        // Model Started
        params.put("model", Build.MODEL)
        jsonObject_user_data.put("model", Build.MODEL)
        // Model End

        // Data Size Started
        params.put("data_size", size)
        // The app's stored images and json size in megabytes from getStorageSizeMb, sent as text
        // such as "5.5", or "0.0" when measuring failed.
        jsonObject_user_data.put("data_size", size)
        // Data Size End

        // Device language name Started
        params.put("language_name", getDeviceLanguageName())
        jsonObject_user_data.put("language_name", getDeviceLanguageName())
        // Device language name End

        // Device language code Started
        params.put("language_code", getDeviceLanguageCode())
        jsonObject_user_data.put("language_code", getDeviceLanguageCode())
        // Device language code End

        val sdkVersion = Build.VERSION.SDK_INT

        // SDK Version Started
        params.put("sdk_version", sdkVersion.toString())
        // The numeric API level is sent as a string, matching every other value put into params.
        jsonObject_user_data.put("sdk_version", sdkVersion.toString())
        // SDK Version End

        // Current Language Name Started
        MyApplication.instance2!!.storeUserData
            .getString("DEFAULT_LANGUAGE")!!.let {
                // The stored DEFAULT_LANGUAGE value is sent under app_language_name, and
                // DEFAULT_LANGUAGE_NAME goes under app_language_code. The JSON copy uses the same
                // mapping.
                params.put("app_language_name", it)
            }

        MyApplication.instance2!!.storeUserData
            .getString("DEFAULT_LANGUAGE")!!.let {
                jsonObject_user_data.put("app_language_name", it)
            }
        // Current Language Name End

        // Current Language Code Started
        MyApplication.instance2!!.storeUserData
            .getString("DEFAULT_LANGUAGE_NAME")!!.let {
                params.put("app_language_code", it)
            }

        MyApplication.instance2!!.storeUserData
            .getString("DEFAULT_LANGUAGE_NAME")!!.let {
                jsonObject_user_data.put("app_language_code", it)
            }
        // Current Language Code End

        try {
            // Screen Size Started
            val display = (MyApplication.instance2!!.appContext!!
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay

            val dm = DisplayMetrics()
            // heightPixels and widthPixels follow the current orientation, so the resolution sent
            // can swap width and height between a portrait call and a landscape call.
            display.getMetrics(dm)

            val screenHeight = dm.heightPixels
            val screenWidth = dm.widthPixels

            val memInfo = ActivityManager.MemoryInfo()
            val am = MyApplication.instance2!!.appContext!!
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            am.getMemoryInfo(memInfo)

            // Converts bytes to megabytes by dividing by 1048576. For example, a totalMem of
            // 3758096384 bytes gives 3584.0.
            val bytesToMegabytes = 1024L * 1024L
            val megAvailable = memInfo.availMem.toDouble() / bytesToMegabytes
            val totalMemory = memInfo.totalMem.toDouble() / bytesToMegabytes

            // Written as width*height, for example "1080*2340", in both params and the saved JSON.
            params.put("resolution", "$screenWidth*$screenHeight")
            jsonObject_user_data.put("resolution", "$screenWidth*$screenHeight")

            // Math.rint rounds to the nearest whole number, with ties going to the even one:
            // 2047.5 becomes 2048 and 2046.5 becomes 2046.
            params.put("ram", Math.rint(totalMemory).toInt().toString())
            jsonObject_user_data.put("ram", Math.rint(totalMemory).toInt().toString())

            params.put("free_memory", Math.rint(megAvailable).toInt().toString())
            jsonObject_user_data.put("free_memory", Math.rint(megAvailable).toInt().toString())
            // Screen Size End
        } catch (e: Exception) {
            // Any failure in this block leaves resolution, ram and free_memory out of params,
            // while the saved JSON keeps whatever values it held from an earlier run.
            e.printStackTrace()
        }

        // Purchase Data Starts
        val purchase = JSONObject()
        val subscriptions = JSONArray()
        val subscription = JSONObject()

        // The subscription entry is added only when CURRENT_PURCHASE data exists. Otherwise
        // purchase_data is sent as {"subscriptions":[]}.
        PurchaseManager.purchaseStore?.getPurchaseData("CURRENT_PURCHASE")?.let {
            subscription.put("product_id", it.productId)
            subscription.put("order_id", it.orderId)
            subscription.put("purchase_time", it.purchaseTime)
            subscription.put("auto_renew", it.isAutoRenewing)
            subscriptions.put(subscription)
        }

        purchase.put("subscriptions", subscriptions)

        // Purchase data is sent as a JSON string and is never stored in jsonObject_user_data.
        params.put("purchase_data", purchase.toString())

        // Is user purchase pro version or not
        if (PurchaseManager.purchaseStore?.clearPreferences()!!) {
            // pro is "1" when purchaseStore.clearPreferences() returns true and "0" when it
            // returns false. A null purchaseStore makes the !! throw at this point.
            params["pro"] = "1"
        } else {
            params["pro"] = "0"
        }

        // Download history is sent only while isUserSync is false. Once it is true, download_data
        // is neither sent nor refreshed in the saved JSON.
        if (!MyApplication.instance2!!.isUserSync) {

            val downloaded_sticker = JSONArray()
            val list_downloaded_contents =
                MyApplication.instance2!!.storeUserData
                    .getString("key_downloaded_contents")

            // The stored value must be a JSON array of integers. For example, "[3,7]" parses to
            // [3, 7]. A null or empty value gives an empty list, and malformed JSON throws out of
            // the method before saving.
            val downloaded_sticker_list = if (list_downloaded_contents != null && list_downloaded_contents.isNotEmpty()) {
                val gsonBuilder = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().disableHtmlEscaping()
                val gson_downloaded_list = gsonBuilder.create()
                val type: Type = object : TypeToken<List<Int>>() {}.type
                gson_downloaded_list.fromJson<ArrayList<Int>>(list_downloaded_contents, type) as ArrayList<Int>
            } else {
                arrayListOf()
            }

            for (i in downloaded_sticker_list) {
                downloaded_sticker.put(i)
            }

            // params gets the text "[3,7]", while the JSON copy gets the array object itself, so
            // the saved profile nests a real array.
            params.put("download_data", downloaded_sticker.toString())
            jsonObject_user_data.put("download_data", downloaded_sticker)
        }

        // Saved before the request is made, so the stored profile reflects this attempt whether or
        // not the upload succeeds.
        MyApplication.instance2!!.storeUserData.putString(
            AppConfig.userDetailsKey,
            jsonObject_user_data.toString()
        )

        // The request starts here. The empty observer attached next is bound to lifecycleOwner, so
        // LiveData drops it when that owner is destroyed, and each call adds one more.
        model.syncAlUserDetails(params)

        // The response is not handled here
        model.userDetailsState.observe(
            lifecycleOwner
        ) {
        }
    }

    /**
     * Follows the same steps as sendUserData, with four differences. It always checks the network
     * through applicationContext. It omits purchase_data and download_data. It takes pro from
     * MyApplication.isBillingActive(). It binds the observer to the given activity.
     */
    fun sendUserDataForActivity(activity: AppCompatActivity, model: CommonViewModel) {

        // Runs before the network check, exactly as in sendUserData.
        MyApplication.instance2?.storeUserData?.putInt(142, AppConfig.savedVersionCodeKey)

        val size = getStorageSizeMb(MyApplication.instance2!!.applicationContext).toString()
        val is_network_available = isNetworkAvailable(
            MyApplication.instance2!!.applicationContext
        )

        // Same rule as sendUserData: it returns early only when isUserSync is true and there is no
        // network.
        if (MyApplication.instance2!!.isUserSync) {
            if (!is_network_available) {
                return
            }
        }

        // The stored profile string must be non-null for the !! below. An empty string starts a
        // new JSON object.
        val user_data = MyApplication.instance2!!.storeUserData.getString(AppConfig.userDetailsKey)

        val jsonObject_user_data = if (user_data!!.isNotEmpty()) {
            JSONObject(user_data)
        } else {
            JSONObject()
        }

        val params = RetrofitHelper().defaultParams()

        // Country Code Started
        MyApplication.instance2!!.storeUserData
            .getString("country_code")!!.uppercase(Locale.ROOT).let { params.put("country_code", it) }

        MyApplication.instance2!!.storeUserData
            .getString("country_code")!!.uppercase(Locale.ROOT).let { jsonObject_user_data.put("country_code", it) }
        // Country Code End

        // Country Name Started
        MyApplication.instance2!!.storeUserData
            .getString("country_name")!!.let { params.put("country_name", it) }

        MyApplication.instance2!!.storeUserData
            .getString("country_name")!!.let { jsonObject_user_data.put("country_name", it) }
        // Country Name End

        // State Code Started
        MyApplication.instance2!!.storeUserData
            .getString("state_code")!!.uppercase(Locale.getDefault())
            .let { params.put("state_code", it) }

        MyApplication.instance2!!.storeUserData
            .getString("state_code")!!.uppercase(Locale.getDefault())
            .let { jsonObject_user_data.put("state_code", it) }
        // State Code End

        // State Name Started
        MyApplication.instance2!!.storeUserData
            .getString("state_name")!!.let { params.put("state_name", it) }

        MyApplication.instance2!!.storeUserData
            .getString("state_name")!!.let { jsonObject_user_data.put("state_name", it) }
        // State Name End

        // City Name Started
        MyApplication.instance2!!.storeUserData
            .getString("city_name")!!.let { params.put("city_name", it) }

        MyApplication.instance2!!.storeUserData
            .getString("city_name")!!.let { jsonObject_user_data.put("city_name", it) }
        // City Name End

        val app_detail = "3.4.2 (142)"
        // App Version Started
        params.put("app_version", app_detail)
        jsonObject_user_data.put("app_version", app_detail)
        // App Version End

        // OS Version Started
        params.put("os_version", Build.VERSION.RELEASE)
        jsonObject_user_data.put("os_version", Build.VERSION.RELEASE)
        // OS Version End

        // Brand Started
        params.put("brand", Build.BRAND)
        jsonObject_user_data.put("brand", Build.BRAND)
        // Brand End

        // Manufacturer Started
        params.put("manufacturer", Build.MANUFACTURER)
        jsonObject_user_data.put("manufacturer", Build.MANUFACTURER)
        // Manufacturer End

        // Model Started
        params.put("model", Build.MODEL)
        jsonObject_user_data.put("model", Build.MODEL)
        // Model End

        // Data Size Started
        params.put("data_size", size)
        jsonObject_user_data.put("data_size", size)
        // Data Size End

        // Device language name Started
        params.put("language_name", getDeviceLanguageName())
        jsonObject_user_data.put("language_name", getDeviceLanguageName())
        // Device language name End

        // Device language code Started
        params.put("language_code", getDeviceLanguageCode())
        jsonObject_user_data.put("language_code", getDeviceLanguageCode())
        // Device language code End

        // Current Language Name Started
        MyApplication.instance2!!.storeUserData
            .getString("DEFAULT_LANGUAGE")!!.let {
                params.put("app_language_name", it)
            }

        MyApplication.instance2!!.storeUserData
            .getString("DEFAULT_LANGUAGE")!!.let {
                jsonObject_user_data.put("app_language_name", it)
            }
        // Current Language Name End

        // Current Language Code Started
        MyApplication.instance2!!.storeUserData
            .getString("DEFAULT_LANGUAGE_NAME")!!.let {
                params.put("app_language_code", it)
            }

        MyApplication.instance2!!.storeUserData
            .getString("DEFAULT_LANGUAGE_NAME")!!.let {
                jsonObject_user_data.put("app_language_code", it)
            }
        // Current Language Code End

        val sdkVersion = Build.VERSION.SDK_INT

        // SDK Version Started
        params.put("sdk_version", sdkVersion.toString())
        // SDK version is added after the app language fields here, but the keys match
        // sendUserData, so the payload content is the same either way.
        jsonObject_user_data.put("sdk_version", sdkVersion.toString())
        // SDK Version End

        try {
            // Screen Size Started
            val display = (MyApplication.instance2!!.appContext!!
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay

            val dm = DisplayMetrics()
            display.getMetrics(dm)

            val screenHeight = dm.heightPixels
            val screenWidth = dm.widthPixels

            val memInfo = ActivityManager.MemoryInfo()
            val am = MyApplication.instance2!!.appContext!!
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            am.getMemoryInfo(memInfo)

            val bytesToMegabytes = 1024L * 1024L
            val megAvailable = memInfo.availMem.toDouble() / bytesToMegabytes
            val totalMemory = memInfo.totalMem.toDouble() / bytesToMegabytes

            params.put("resolution", "$screenWidth*$screenHeight")
            jsonObject_user_data.put("resolution", "$screenWidth*$screenHeight")

            params.put("ram", Math.rint(totalMemory).toInt().toString())
            jsonObject_user_data.put("ram", Math.rint(totalMemory).toInt().toString())

            params.put("free_memory", Math.rint(megAvailable).toInt().toString())
            jsonObject_user_data.put("free_memory", Math.rint(megAvailable).toInt().toString())
            // Screen Size End
        } catch (e: Exception) {
            // A failure in the display or memory block drops resolution, ram and free_memory from
            // this request only.
            e.printStackTrace()
        }


        // The pro flag comes from billing state here, not from purchaseStore as in the other two
        // senders.
        if (MyApplication.isBillingActive()) {
            params["pro"] = "1"
        } else {
            params["pro"] = "0"
        }

        MyApplication.instance2!!.storeUserData.putString(
            AppConfig.userDetailsKey,
            jsonObject_user_data.toString()
        )

        // The response is observed only through the empty observer bound to activity, as in
        // sendUserData.
        model.syncAlUserDetails(params)

        // The response is not handled here
        model.userDetailsState.observe(
            activity
        ) {
        }
    }

    /**
     * Sends only the purchase record, marked with purchase_only set to 1. It skips the profile,
     * saves nothing locally and has no network check. CURRENT_PURCHASE data must exist, or the !!
     * calls throw out of the method.
     */
    fun sendPurchaseData(lifecycleOwner: LifecycleOwner, model: CommonViewModel) {

        val params = RetrofitHelper().defaultParams()

        // Purchase Data Starts
        params.put("purchase_only", "1")

        val purchase = JSONObject()
        val subscriptions = JSONArray()
        val subscription = JSONObject()

        // The purchase record is looked up four times. Each lookup must return non-null or the !!
        // throws.
        subscription.put("product_id", PurchaseManager.purchaseStore?.getPurchaseData("CURRENT_PURCHASE")!!.productId)
        subscription.put("order_id", PurchaseManager.purchaseStore?.getPurchaseData("CURRENT_PURCHASE")!!.orderId)
        subscription.put("purchase_time", PurchaseManager.purchaseStore?.getPurchaseData("CURRENT_PURCHASE")!!.purchaseTime)
        subscription.put("auto_renew", PurchaseManager.purchaseStore?.getPurchaseData("CURRENT_PURCHASE")!!.isAutoRenewing)
        subscriptions.put(subscription)

        purchase.put("subscriptions", subscriptions)

        params.put("purchase_data", purchase.toString())

        // Same pro rule as sendUserData: "1" when clearPreferences() returns true, otherwise "0".
        if (PurchaseManager.purchaseStore?.clearPreferences()!!) {
            params["pro"] = "1"
        } else {
            params["pro"] = "0"
        }

        model.syncAlUserDetails(params)

        // The response is not handled here
        model.userDetailsState.observe(
            lifecycleOwner
        ) {
        }
    }

    /**
     * Holds 101 non-decreasing values, indices 0 to 100, running from 0.00 up to 10.00.
     * setContrast clamps its index to 0..90, so it reads indices 0 through 90.
     */
    val curveTable = doubleArrayOf(
        0.00,
        0.01,
        0.02,
        0.04,
        0.05,
        0.06,
        0.07,
        0.08,
        0.10,
        0.11,
        0.12,
        0.14,
        0.15,
        0.16,
        0.17,
        0.18,
        0.20,
        0.21,
        0.22,
        0.24,
        0.25,
        0.27,
        0.28,
        0.30,
        0.32,
        0.34,
        0.36,
        0.38,
        0.40,
        0.42,
        0.44,
        0.46,
        0.48,
        0.50,
        0.53,
        0.56,
        0.59,
        0.62,
        0.65,
        0.68,
        0.71,
        0.74,
        0.77,
        0.80,
        0.83,
        0.86,
        0.89,
        0.92,
        0.95,
        0.98,
        1.00,
        1.06,
        1.12,
        1.18,
        1.24,
        1.30,
        1.36,
        1.42,
        1.48,
        1.54,
        1.60,
        1.66,
        1.72,
        1.78,
        1.84,
        1.90,
        1.96,
        2.00,
        2.12,
        2.25,
        2.37,
        2.50,
        2.62,
        2.75,
        2.87,
        3.00,
        3.20,
        3.40,
        3.60,
        3.80,
        4.00,
        4.30,
        4.70,
        4.90,
        5.00,
        5.50,
        6.00,
        6.50,
        6.80,
        7.00,
        7.30,
        7.50,
        7.80,
        8.00,
        8.40,
        8.70,
        9.00,
        9.40,
        9.60,
        9.80,
        10.00
    )

    /**
     * prog is a slider value centered on 100, and the offset from 100 is added to R, G and B. It
     * updates the two labels, then postConcats one matrix onto cmChange. The effect adds to
     * whatever cmChange already holds.
     */
    fun setBrightness(cmChange: ColorMatrix, prog: Float, mBrightness: AppCompatTextView, mContrast: AppCompatTextView) {

        // Both branches equal prog - 100. For example, prog 70 gives -30 and prog 130 gives 30.
        val paramValue: Float = if (prog < 100) {
            -(100 - prog)
        } else {
            prog - 100
        }

        // A value below the center goes to mBrightness while mContrast shows "0". Otherwise
        // mBrightness shows "0" and mContrast shows the value. At exactly 100, both labels show
        // zero.
        if (prog < 100) {
            mBrightness.text = MathUtils.roundFloat(paramValue).toString()
            mContrast.text = "0"
        } else {
            mBrightness.text = "0"
            mContrast.text = MathUtils.roundFloat(paramValue).toString()
        }

        // Clamped to -100..100, so any prog outside 0..200 saturates.
        val paramValueConvert = Math.min(100F, Math.max(-100F, paramValue))

        // At the center, cmChange is left unchanged, but the labels have already been updated.
        if (paramValueConvert == 0f) return

        // The fifth column adds paramValueConvert to each color channel on the 0..255 scale. For
        // example, +30 turns (100, 150, 200) into (130, 180, 230), and results are capped at 255.
        val cmHSC = ColorMatrix(
            floatArrayOf(
                1f, 0f, 0f, 0f, paramValueConvert,
                0f, 1f, 0f, 0f, paramValueConvert,
                0f, 0f, 1f, 0f, paramValueConvert,
                0f, 0f, 0f, 1f, 0f,
                0f, 0f, 0f, 0f, 1f
            )
        )

        // postConcat applies this matrix after everything already in cmChange. Calling it again on
        // the same matrix stacks the effect, so a caller wanting an absolute setting must reset
        // cmChange first.
        cmChange.postConcat(cmHSC)

    }

    /**
     * An integer slider centered on 90. The offset selects a contrast scale, and a
     * scale-and-offset matrix built from it is postConcatenated onto cmChange.
     */
    fun setContrast(cmChange: ColorMatrix, prog: Int, mBrightness: AppCompatTextView, mContrast: AppCompatTextView) {

        val paramValue: Int = if (prog < 90) {
            -(90 - prog)
        } else {
            prog - 90
        }

        if (prog < 90) {
            // Multiplying by 1.11111 stretches the ±90 range to roughly ±100 for display. As in
            // setBrightness, the sign decides which label shows the value.
            mBrightness.text = MathUtils.roundDouble(paramValue * 1.11111).toString()
            mContrast.text = "0"
        } else {
            mBrightness.text = "0"
            mContrast.text = MathUtils.roundDouble(paramValue * 1.11111).toString()
        }

        // Clamped to -90..90, which keeps the curveTable index within the table's 101 entries.
        val paramValueConvert = Math.min(90f, Math.max(-90f, paramValue.toFloat())).toInt()

        if (paramValueConvert == 0) return

        val mScale: Float

        // Negative values scale linearly. For example, -30 gives mScale -0.3, contrast 88.9, scale
        // 0.7 and translate 19.05, which lowers contrast.
        if (paramValueConvert < 0) {
            mScale = paramValueConvert.toFloat() / 100
        } else {
            val amount = (paramValueConvert % 1).toFloat()
            mScale = if (amount == 0F) {
                // Positive values look up the table. For example, 30 reads curveTable[30] = 0.44,
                // which gives contrast 182.88, scale 1.44 and translate -27.94.
                curveTable[paramValueConvert].toFloat()
            } else {
                curveTable[paramValueConvert].toFloat() * (1 - amount) + curveTable[paramValueConvert + 1].toFloat() * amount
            }
        }

        // Map the curve value around the mid-point 127
        val contrast = mScale * 127f + 127f
        // scale multiplies each of R, G and B, and translate shifts them. With the numbers above,
        // input 127 becomes 127 × 1.44 − 27.94 ≈ 154.9.
        val scale = contrast / 127f
        val translate = (127f - contrast) * 0.5f

        val cmHSC = ColorMatrix(
            floatArrayOf(
                scale, 0f, 0f, 0f, translate,
                0f, scale, 0f, 0f, translate,
                0f, 0f, scale, 0f, translate,
                0f, 0f, 0f, 1f, 0f,
                0f, 0f, 0f, 0f, 1f
            )
        )

        cmChange.postConcat(cmHSC)
    }

    /**
     * A slider centered on 255 that rotates hue by up to ±180 degrees. The rotation matrix is
     * postConcatenated onto cmChange.
     */
    fun setHue(cmChange: ColorMatrix, prog: Float, mBrightness: AppCompatTextView, mContrast: AppCompatTextView) {

        val paramValue: Float = if (prog < 255) {
            -(255 - prog)
        } else {
            prog - 255
        }

        if (prog < 255) {
            // Multiplying by 0.39215 maps ±255 to about ±100 for display.
            mBrightness.text = MathUtils.roundDouble(paramValue * 0.39215).toString()
            mContrast.text = "0"
        } else {
            mBrightness.text = "0"
            mContrast.text = MathUtils.roundDouble(paramValue * 0.39215).toString()
        }

        val paramValueConvert = Math.min(255f, Math.max(-255f, paramValue))

        // Maps -255..255 linearly onto -π..π. For example, prog 382.5 gives 127.5, which is π/2.
        val mHueRadian = paramValueConvert / 255f * 3.1415927f

        if (mHueRadian == 0F) return

        val mHueCos = cos(mHueRadian)
        val mHueSin = sin(mHueRadian)

        // These three luminance weights add up to 1.0. The rows below are built from them.
        val lumR = 0.213f
        val lumG = 0.715f
        val lumB = 0.072f

        // In every row, the luminance terms add up to 1, and the cos terms and the sin terms each
        // add up to 0. Each row therefore sums to 1, and a gray pixel (R = G = B) is unchanged at
        // any angle. At π/2, the first row is (0, 0, 1), so output red takes input blue.
        val mag0 = lumR + mHueCos * (1 - lumR) + mHueSin * (-lumR)
        val mag1 = lumG + mHueCos * (-lumG) + mHueSin * (-lumG)
        val mag2 = lumB + mHueCos * (-lumB) + mHueSin * (1 - lumB)

        // The sin coefficients 0.143, 0.140 and -0.283 add up to 0, which keeps this row's sum at
        // 1.
        val mag3 = lumR + mHueCos * (-lumR) + mHueSin * 0.143f
        val mag4 = lumG + mHueCos * (1 - lumG) + mHueSin * 0.140f
        val mag5 = lumB + mHueCos * (-lumB) + mHueSin * (-0.283f)

        val mag6 = lumR + mHueCos * (-lumR) + mHueSin * (-(1 - lumR))
        val mag7 = lumG + mHueCos * (-lumG) + mHueSin * lumG
        val mag8 = lumB + mHueCos * (1 - lumB) + mHueSin * lumB

        val cmHSC = ColorMatrix(
            floatArrayOf(
                mag0, mag1, mag2, 0f, 0f,
                mag3, mag4, mag5, 0f, 0f,
                mag6, mag7, mag8, 0f, 0f,
                0f, 0f, 0f, 1f, 0f,
                0f, 0f, 0f, 0f, 1f
            )
        )

        cmChange.postConcat(cmHSC)
    }

    /**
     * A slider centered on 100. It builds a saturation matrix with factor s and postConcats it
     * onto cmChange.
     */
    fun setSaturation(cmChange: ColorMatrix, prog: Float, mBrightness: AppCompatTextView, mContrast: AppCompatTextView) {

        val paramValue: Float = if (prog < 100) {
            -(100 - prog)
        } else {
            prog - 100
        }

        if (prog < 100) {
            mBrightness.text = MathUtils.roundFloat(paramValue).toString()
            mContrast.text = "0"
        } else {
            mBrightness.text = "0"
            mContrast.text = MathUtils.roundFloat(paramValue).toString()
        }

        // Clamped to -100..100. The center value returns early after the labels are set.
        var paramValueConvert = Math.min(100f, Math.max(-100f, paramValue))

        if (paramValueConvert == 0f) return

        // Increases are stretched three times as far as decreases. +100 becomes 3, giving s = 4,
        // and +50 gives s = 2.5. -100 becomes -1, giving s = 0.
        paramValueConvert = if (paramValueConvert > 0) {
            3 * paramValueConvert / 100
        } else {
            paramValueConvert / 100
        }

        // When s = 1 the matrix is the identity. When s = 0 every row becomes 0.3086R + 0.6094G +
        // 0.0820B, which is full grayscale. Those weights add up to 1.0, so grays keep their level
        // at any s.
        val s = 1 + paramValueConvert
        val cmHSC = ColorMatrix(
            floatArrayOf(
                0.3086f * (1 - s) + s,
                0.6094f * (1 - s),
                0.0820f * (1 - s),
                0f,
                0f,
                0.3086f * (1 - s),
                0.6094f * (1 - s) + s,
                0.0820f * (1 - s),
                0f,
                0f,
                0.3086f * (1 - s),
                0.6094f * (1 - s),
                0.0820f * (1 - s) + s,
                0f,
                0f,
                0f,
                0f,
                0f,
                1f,
                0f,
                0f,
                0f,
                0f,
                0f,
                1f
            )
        )

        cmChange.postConcat(cmHSC)
    }

    var lastUpdateTime: Long = 0
    /**
     * Shared across calls. Each blurBitmap call overwrites it with its radius argument before
     * using it.
     */
    var blurRadius = 12.5f

    /**
     * Returns a blurred copy at one tenth of the input's width and height, not at the original
     * size. A null, empty or recycled input is returned unchanged.
     */
    fun blurBitmap(_context: Context, sentBitmap: Bitmap?, radius: Float): Bitmap? {

        var bitmap: Bitmap? = sentBitmap
        blurRadius = radius

        // Make sure we have a valid bitmap to process
        // (it could have been recycled by Android)
        if (bitmap == null || (bitmap.width <= 0) || (bitmap.height <= 0) || bitmap.isRecycled) {
            return bitmap
        }

        // Scales to 10% without filtering. For example, 1080x1920 becomes 108x192, and the blur
        // then runs on that small copy.
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.width * 0.1f), Math.round(bitmap.height * 0.1f), false)

        // output starts as a bitmap made from the scaled copy and receives the blurred pixels
        // through tmpOut.
        val output = Bitmap.createBitmap(bitmap)

        // A new RenderScript context is created for every call. The blur uses 4-byte-per-pixel
        // elements, matching 8-bit RGBA bitmap allocations.
        val rs = RenderScript.create(_context)
        val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val input = Allocation.createFromBitmap(rs, bitmap)
        val tmpOut = Allocation.createFromBitmap(rs, output)
        blur.run {
            setRadius(blurRadius)
            setInput(input)
            forEach(tmpOut)
        }
        // The blurred pixels are copied back before the allocations, the script and the context
        // are destroyed. Destroying them first would leave output unfilled.
        tmpOut.copyTo(output)
        input.destroy()
        tmpOut.destroy()
        blur.destroy()
        rs.destroy()

        return output

    }

    /**
     * Uploads the profile only after key_is_install_data_send is true. Any exception, including a
     * !! on missing stored data, is printed and swallowed.
     */
    fun syncUserData(lifecycleOwner: LifecycleOwner, model: CommonViewModel) {
        try {

            if (MyApplication.instance2?.storeUserData?.getBoolean("key_is_install_data_send")!!) {
                val sync_timestamp = MyApplication.instance2?.storeUserData?.getLong("SYNC_TIMESTAMP")
                val current_timestamp = MyApplication.instance2?.storeUserData!!.getLong("ACTUAL_SERVER_TIMESTAMP")
                // Becomes true when the stored version number is not 142, when no sync timestamp
                // exists yet, or when more than 86400000 ms have passed since it. For example,
                // stored 1000 and current 86401001 differ by 86400001, so it becomes true.
                val is_version_changed = if (MyApplication.instance2?.storeUserData!!.getInt(AppConfig.savedVersionCodeKey) == 142) {
                    if (sync_timestamp!! > 0) {
                        // Sync again once a day
                        (current_timestamp - sync_timestamp) > 86400000L
                    } else {
                        true
                    }
                } else {
                    true
                }

                // Both branches call sendUserData. The flag only decides whether a network check
                // comes first, and sendUserData repeats that check itself when isUserSync is true.
                if (MyApplication.instance2?.isUserSync!! && !is_version_changed) {
                    if (MyApplication.instance2?.applicationContext?.let { isNetworkAvailable(it) } == true) {
                        sendUserData(lifecycleOwner, model)
                    }
                } else {
                    sendUserData(lifecycleOwner, model)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Center-crops to a square and scales it to 90x90, inside withContext on o0_2.a. The input
     * bitmap is not modified.
     */
    suspend fun cropAndScaleCenter(inputBitmap: Bitmap): Bitmap? {
        val size = 90
        return withContext(o0_2.a) {
            val dstBmp: Bitmap
            // For wide or square input, the crop keeps the full height and centers horizontally. A
            // 1920x1080 image is cut at x = 420 into a 1080x1080 square, and a 1080x1920 image is
            // cut at y = 420.
            if (inputBitmap.width >= inputBitmap.height) {
                dstBmp = Bitmap.createBitmap(
                    inputBitmap,
                    inputBitmap.width / 2 - inputBitmap.height / 2,
                    0,
                    inputBitmap.height,
                    inputBitmap.height
                )
            } else {
                dstBmp = Bitmap.createBitmap(
                    inputBitmap,
                    0,
                    inputBitmap.height / 2 - inputBitmap.width / 2,
                    inputBitmap.width,
                    inputBitmap.width
                )
            }

            // Filtering is enabled here, unlike the unfiltered scale in loadThumbnail.
            Bitmap.createScaledBitmap(dstBmp, size, size, true)
        }
    }

    /**
     * Decodes the whole image behind uri, crops the largest centered square and returns it at
     * 90x90. Any failure, including a failed decode, yields null.
     */
    fun loadThumbnail(
        context: Context,
        uri: Uri
    ): Bitmap? {
        var newBitmap: Bitmap? = null
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            var dimension = 0

            // Decodes at full resolution, so a large photo is fully loaded into memory. A null
            // decode result throws at the !!, and the catch turns that into a null return.
            var bitmap: Bitmap? = inputStream.use { BitmapFactory.decodeStream(it) }!!

            // Bitmaps with 16-bit float channels are converted into a mutable 8-bit ARGB copy
            // before cropping.
            if (bitmap!!.config == Bitmap.Config.RGBA_F16) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            }

            inputStream?.close()

            if (bitmap != null) {

                // The square side is the shorter dimension. For example, 3000x4000 becomes a
                // 3000x3000 center crop, which is then scaled to 90x90 without filtering.
                dimension = if (bitmap.width < bitmap.height) {
                    bitmap.width
                } else {
                    bitmap.height
                }
                newBitmap = ThumbnailUtils.extractThumbnail(bitmap, dimension, dimension)
                newBitmap = Bitmap.createScaledBitmap(newBitmap, 90, 90, false)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newBitmap
    }

    /**
     * Deletes depth-first, so a directory's children go before the directory itself. A null
     * argument does nothing.
     */
    fun deleteRecursively(directoryToBeDeleted: File?) {
        try{
            if (directoryToBeDeleted?.isDirectory == true) {
                // When listFiles returns null the !! throws, and the catch at this level keeps the
                // directory. Its parent's delete() then returns false because the parent is not
                // empty.
                val allContents = directoryToBeDeleted.listFiles()!!
                for (file in allContents) {
                    deleteRecursively(file)
                }
            }
            directoryToBeDeleted?.delete()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Returns a new bitmap mirrored left to right, with filtering on. The input bitmap is left as
     * it is.
     */
    fun flipHorizontal(bitmap: Bitmap): Bitmap {
        val px = bitmap.width / 2F
        val py = bitmap.height / 2F
        val transformation = Matrix()
        transformation.postScale(-1F, 1F, px, py)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, transformation, true)
    }

    /**
     * Returns a new bitmap mirrored top to bottom. The scale is taken around the center, as in
     * flipHorizontal.
     */
    fun flipVertical(bitmap: Bitmap): Bitmap {
        val px = bitmap.width / 2F
        val py = bitmap.height / 2F
        val transformation = Matrix()
        transformation.postScale(1F, -1F, px, py)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, transformation, true)
    }

    /**
     * Returns ten color strings picked at random from a grid sample of the bitmap's pixels. A null
     * bitmap gives an empty list.
     */
    fun extractColorPalette(bitmap: Bitmap?): ArrayList<String> {
        val colors: ArrayList<String> = ArrayList()

        if (bitmap == null)
            return colors

        val picHeight: Int = bitmap.height
        val picWidth: Int = bitmap.width

        // Samples every 30th pixel in each direction. A 100x70 bitmap is read at x 0, 30, 60, 90
        // and y 0, 30, 60, which is 12 samples.
        for (x in 0 until picWidth step 30) {
            for (y in 0 until picHeight step 30) {

                // Masking with 0xFFFFFF drops alpha, so a transparent pixel counts as its RGB
                // value. It is formatted as #rrggbb in lowercase, for example #1a2b3c.
                val i = bitmap.getPixel(x, y) and 0xFFFFFF
                val s = String.format("#%06X", i)

                colors.add(s.lowercase())

            }
        }

        // Remove duplicate colors
        val hs: HashSet<String> = HashSet()
        // The HashSet removes duplicates but loses the sampling order, so the list order is
        // unspecified afterwards.
        hs.addAll(colors)
        colors.clear()
        colors.addAll(hs)

        // Pick 10 random colors (repeats are possible)
        val r = Random()
        val randomColors: ArrayList<String> = ArrayList()

        // Picks with replacement. When fewer than ten distinct colors exist, repeats are certain.
        // An empty list would make nextInt(0) throw IllegalArgumentException.
        for (i in 0..9) {
            randomColors.add(colors[r.nextInt(colors.size)])
        }

        return randomColors

    }

    /**
     * Loads uri through Glide and blocks the calling thread until the request finishes. The result
     * is sized by override to cropWidth by cropHeight. Any exception, including an interrupted or
     * failed request, returns null, and no failure flag is set.
     */
    fun loadGlideBitmap(
        cropWidth: Int,
        cropHeight: Int,
        uri: String,
        context: Context
    ): Bitmap? {

        // The memory cache is skipped, so each call decodes again instead of sharing a cached
        // bitmap.
        val options: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.c).skipMemoryCache(true).override(cropWidth, cropHeight)

        try {
            return Glide.with(context).asBitmap().load(uri)
                .apply(options).submit().get()
        } catch (e: Exception) {
        }

        return null
    }

    fun loadScaledBitmap(
        dstInt: Int,
        context: Context,
        imageUri: String?
    ): Bitmap? {

        if (imageUri == null) {
            return null
        }

        val dst = dstInt.toFloat()

        val bitmap: Bitmap?

        if (imageUri.startsWith("content://")) {

            // When the provider returns no stream, the method returns null without setting the
            // failure flag. Only a thrown exception sets it.
            var open: InputStream = try {
                context.contentResolver.openInputStream(Uri.parse(imageUri)) ?: return null
            } catch (e: Exception) {
                e.printStackTrace()
                AppConfig.isImageLoadFailed = true
                return null
            }

            // The bounds-only pass fills outWidth and outHeight without allocating pixels. The
            // stream is then consumed, which is why it is closed and reopened later.
            val opts = BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(open, null, opts)
            var width = opts.outWidth;
            var height = opts.outHeight;

            try {
                open.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Fits the longer side to dst and keeps the aspect ratio. A 4000x3000 image with dst
            // 1080 becomes 1080x810, and 3000x4000 becomes 810x1080. An image already within dst
            // keeps its size.
            if (max(width, height) > dst) {
                if (height > width) {
                    height = MathUtils.roundFloat(dst)
                    width = MathUtils.roundFloat((opts.outWidth * height).toFloat() / opts.outHeight)
                } else {
                    width = MathUtils.roundFloat(dst)
                    height = MathUtils.roundFloat((opts.outHeight * width).toFloat() / opts.outWidth)
                }
            }

            // When Glide succeeds, its bitmap is returned unchanged at the end. The fallback below
            // runs only when Glide returns null.
            bitmap = loadGlideBitmap(width, height, imageUri, context)

            if (bitmap == null) {
                var sampleSize = 1;

                //If the caller gave us bounds to fix in and the image is larger than the bounds,
                //then we should sub-sample the image to fit in the bounds
                if (opts.outHeight > height || opts.outWidth > width) {
                    // With the example above, round(3000/810) = round(3.70) = 4, and the width
                    // ratio also rounds to 4, so the starting sample size is 4.
                    sampleSize =
                        min(
                            MathUtils.roundFloat(opts.outHeight.toFloat() / height),
                            MathUtils.roundFloat(opts.outWidth.toFloat() / width)
                        ); //This picks one of the bounds to fix the image to
                }


                //Increase the sample size until the decoded image is at most twice the target area,
                //so the decoder uses less memory
                while (((opts.outWidth * opts.outHeight).toFloat() / ((sampleSize * sampleSize))) > (width * height * 2).toFloat()) {
                    // With 4000x3000 at sample 4: 12000000/16 = 750000, which is not above 1080 ×
                    // 810 × 2 = 1749600, so the loop does not run.
                    sampleSize++;
                }
                // BitmapFactory rounds inSampleSize down to a power of two. A value of 4 decodes
                // 4000x3000 as 1000x750, and a value of 3 acts like 2.
                opts.inSampleSize = sampleSize;
                opts.inJustDecodeBounds = false;
                opts.inTempStorage = ByteArray(16 * 1024)

                // A second stream is needed because the bounds pass consumed the first one.
                open = try {
                    context.contentResolver.openInputStream(Uri.parse(imageUri)) ?: return null
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppConfig.isImageLoadFailed = true
                    return null
                }

                val bitmap2: Bitmap? = BitmapFactory.decodeStream(open, null, opts)

                try {
                    open.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A failed bounds pass leaves outWidth and outHeight at -1, so width and height
                // stay negative and the method returns null here.
                if (width <= 0 || height <= 0)
                    return null

                var img: Bitmap? = null

                // On OutOfMemoryError img stays null, and the Canvas(img!!) below then throws out
                // of the method.
                try {
                    img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }

                //Scale the bitmap to the target size
                val scaleX = width / opts.outWidth.toFloat()
                val scaleY = height / opts.outHeight.toFloat()

                // The bitmap is drawn centered, and the scale is taken about the center. Its left
                // edge 540 − 500 = 40 maps to 540 + (40 − 540) × 1.08 = 0, so it fills the target
                // exactly.
                val px = width / 2F
                val py = height / 2F

                val m = Matrix()
                m.setScale(scaleX, scaleY, px, py)

                val c = Canvas(img!!)
                c.setMatrix(m)

                // Draw bitmap centered in the canvas
                if (bitmap2 != null) {
                    c.drawBitmap(
                        bitmap2,
                        px - bitmap2.width / 2,
                        py - bitmap2.height / 2,
                        Paint(Paint.FILTER_BITMAP_FLAG)
                    )

                    // EXIF orientation is read from a third stream of the same URI. Only the three
                    // rotation values change the matrix, so any other orientation, including
                    // flipped ones, leaves the image unrotated.
                    try {
                        val dd =
                            context.contentResolver.openInputStream(Uri.parse(imageUri))

                        val ei = dd!!.use { ExifInterface(it) }
                        val orientation: Int = ei.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                        )

                        val matrix: Matrix = Matrix()
                        when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                        }

                        // Returns a rotated copy. For example, ROTATE_90 turns a 1080x810 result
                        // into 810x1080.
                        return Bitmap.createBitmap(
                            img,
                            0,
                            0,
                            img.width,
                            img.height,
                            matrix,
                            true
                        )
                    } catch (e: Exception) {
                        // If reading EXIF or rotating fails, control reaches the final return, and
                        // on this path that returns the null Glide result.
                        e.printStackTrace()
                    }
                }


            }


        } else {

            // A plain file path follows the same size fit, Glide attempt and sampled decode as the
            // content branch, but reads through decodeFile and falls back to Glide again when
            // drawing fails.
            val file = File(imageUri)
            if (file.exists()) {

                val f = dst

                val opts = BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // A bounds-only decode. A file that cannot be decoded leaves the sizes at -1, and
                // the width check further down returns null.
                BitmapFactory.decodeFile(imageUri, opts)
                var width = opts.outWidth;
                var height = opts.outHeight;

                if (max(width, height) > f) {
                    if (height > width) {
                        height = MathUtils.roundFloat(f)
                        width = MathUtils.roundFloat((opts.outWidth * height).toFloat() / opts.outHeight)
                    } else {
                        width = MathUtils.roundFloat(f)
                        height = MathUtils.roundFloat((opts.outHeight * width).toFloat() / opts.outWidth)
                    }
                }

                bitmap = loadGlideBitmap(width, height, imageUri, context)

                if (bitmap == null){

                    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val info = ActivityManager.MemoryInfo()
                    manager.getMemoryInfo(info)

                    // Free memory in megabytes, for example 536870912 bytes gives 512.
                    val freeMemory = info.availMem / 1048576

                    // System.gc runs unless the app is in the foreground with more than 700 MB
                    // free. For example, 512 MB free in the foreground still triggers it.
                    if (MyApplication.instance2 != null && MyApplication.instance2!!.isAppInForeground) {
                        if (freeMemory > 700) {
                            //Don't use system.gc() if app is in foreground and memory has > 700 MB
                        } else {
                            System.gc()
                        }
                    } else {
                        System.gc()
                    }

                    var sampleSize = 1;

                    //If the caller gave us bounds to fix in and the image is larger than the bounds,
                    //then we should sub-sample the image to fit in the bounds
                    if (opts.outHeight > height || opts.outWidth > width) {
                        // Same rounding and doubling rule as the content branch, applied to the
                        // file's bounds.
                        sampleSize =
                            min(
                                MathUtils.roundFloat(opts.outHeight.toFloat() / height),
                                MathUtils.roundFloat(opts.outWidth.toFloat() / width)
                            ); //This picks one of the bounds to fix the image to
                    }

                    //Increase the sample size until the decoded image is at most twice the target area,
                    //so the decoder uses less memory
                    while (((opts.outWidth * opts.outHeight).toFloat() / ((sampleSize * sampleSize))) > (width * height * 2).toFloat()) {
                        sampleSize++;
                    }
                    opts.inSampleSize = sampleSize;
                    opts.inJustDecodeBounds = false;
                    opts.inTempStorage = ByteArray(16 * 1024)

                    try {
                        var img: Bitmap? = null
                        val bitmap2: Bitmap?

                        try {
                            // Decode and size failures that throw Exception return null.
                            // OutOfMemoryError is an Error, so these catch blocks do not stop it.
                            bitmap2 = BitmapFactory.decodeFile(imageUri, opts)
                            if(width <= 0 || height <= 0){
                                return null
                            }
                            img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                            return null
                        }

                        try {
                            // As in the content branch, opts now holds the sampled size, so these
                            // factors stretch the decoded bitmap to width by height.
                            val scaleX = width / opts.outWidth.toFloat()
                            val scaleY = height / opts.outHeight.toFloat()

                            val px = width / 2F
                            val py = height / 2F

                            val m = Matrix()
                            m.setScale(scaleX, scaleY, px, py)

                            val c = Canvas(img!!)
                            c.setMatrix(m)

                            // Draw bitmap centered in the canvas

                            if (bitmap2 != null) {
                                c.drawBitmap(
                                    bitmap2,
                                    px - bitmap2.width / 2,
                                    py - bitmap2.height / 2,
                                    Paint(Paint.FILTER_BITMAP_FLAG)
                                )

                                try {

                                    // The value is matched against the ExifInterface rotation
                                    // constants. Any other value leaves the matrix as the
                                    // identity.
                                    val orientation: Int = f2.g(imageUri).c(0)

                                    val matrix: Matrix = Matrix()
                                    when (orientation) {
                                        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                                        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                                        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                                    }

                                    return img?.let {
                                        Bitmap.createBitmap(
                                            it,
                                            0,
                                            0,
                                            img!!.width,
                                            img.height,
                                            matrix,
                                            true
                                        )
                                    }
                                }catch (e: Exception){
                                    e.printStackTrace()
                                }
                            }
                        } catch (e1: Exception) {
                            // A failure while drawing gives up on the manual result and asks Glide
                            // again for the same target size.
                            e1.printStackTrace()
                            return loadGlideBitmap(width, height, imageUri, context)
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                        return loadGlideBitmap(width, height, imageUri, context)
                    }
                }


            } else {

                val options: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.c).skipMemoryCache(true)

                bitmap = try {
                    Glide.with(context).asBitmap().load(imageUri)
                        .apply(options).submit().get()
                } catch (e: ExecutionException) {
                    // Only an ExecutionException from the request sets the failure flag. Other
                    // exceptions return null silently.
                    AppConfig.isImageLoadFailed = true
                    return null
                } catch (e: Exception) {
                    return null
                }

            }

        }

        // Holds the Glide result from whichever branch ran, or null when the fallback decode did
        // not return a bitmap itself.
        return bitmap
    }

    // Builds a device id from the Wi-Fi MAC address and the Android id
    @SuppressLint("HardwareIds")
    fun computeDeviceId(context: Context): String {

        // Each input falls back to a fixed string when null, so the digest always has two parts.
        // The same MAC text and Android id always produce the same result.
        val wm: WifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

        val macAddress = wm.connectionInfo.macAddress
            ?: "000000000000"

        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: "0000000000000000"

        // Hashes the MAC bytes first and then the id bytes. Swapping the order would give a
        // different id.
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.reset()
        messageDigest.update(macAddress.toByteArray(StandardCharsets.UTF_8))
        messageDigest.update(androidId.toByteArray(StandardCharsets.UTF_8))
        // nameUUIDFromBytes hashes the 32-byte digest again with MD5 and sets version 3. The
        // result is a 36-character hyphenated string.
        return UUID.nameUUIDFromBytes(messageDigest.digest()).toString().lowercase()
    }

    /**
     * Returns a new .jpg path in the app's private "GarneNo" folder, named "GarneNo" followed by
     * the current time in milliseconds. Two calls in the same millisecond get the same path.
     */
    @SuppressLint("ContextCastToActivity")
    fun createGarneNoImagePath(context: Context): String {
        val cw = ContextWrapper(context)

        val directory: File = cw.getDir("GarneNo", Context.MODE_PRIVATE)


        // Create imageDir
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // The file itself is not created here, so the caller must write to the returned path.
        return (directory.absolutePath + "/"
                + "GarneNo" + System.currentTimeMillis() + ".jpg")
    }

    /**
     * Returns the backgrounds subfolder of getAppFilesDir. When the folder is created it also gets
     * an empty .nomedia file. An existing folder without one is not given one.
     */
    fun getBackgroundsDir(activity: Activity): File {

        val backgrounds_path = File(getAppFilesDir(activity), "backgrounds")

        // These permission calls run before the exists check. On a path that does not exist yet
        // they return false and change nothing. ownerOnly set to false asks for write access for
        // all users.
        backgrounds_path.setReadable(true)
        backgrounds_path.setWritable(true, false)
        if (!backgrounds_path.exists()) {
            backgrounds_path.mkdirs()
            backgrounds_path.mkdir()
            // FileWriter creates the file, and closing it right away leaves .nomedia empty.
            val file = File(backgrounds_path, ".nomedia")
            val writer = FileWriter(file)
            writer.flush()
            writer.close()
        }


        // canonicalFile resolves the path fully, so callers compare and build on the resolved
        // form.
        return backgrounds_path.canonicalFile
    }

    /**
     * The base for every content folder in this object. getStorageSizeMb measures the images and
     * json folders inside this same directory.
     */
    fun getAppFilesDir(activity: Activity): File {
        val cw = ContextWrapper(activity)
        val dir = cw.getDir(activity.filesDir.name, Context.MODE_PRIVATE)
        // An empty child name gives back the directory's own path as a File.
        val file = File(dir.absolutePath, "")

        file.setReadable(true)
        file.setWritable(true, false)
        if (!file.exists()) {
            file.mkdirs()
            file.mkdir()
            val temp00 = File(file, ".nomedia")
            val writer = FileWriter(temp00)
            writer.flush()
            writer.close()
        }
        return file.canonicalFile
    }

    /**
     * Returns the filters subfolder of getAppFilesDir, set up the same way as getBackgroundsDir.
     */
    fun getFiltersDir(activity: Activity): File {

        val filePath = File(getAppFilesDir(activity), "filters")

        filePath.setReadable(true)
        filePath.setWritable(true, false)
        if (!filePath.exists()) {
            filePath.mkdirs()
            filePath.mkdir()
            val file = File(filePath, ".nomedia")
            val writer = FileWriter(file)
            writer.flush()
            writer.close()
        }


        return filePath.canonicalFile
    }

    /**
     * Adds up file lengths recursively. A missing path counts as 0 because length() is 0 for it. A
     * directory that cannot be listed makes the !! throw.
     */
    public fun getFolderSize(file: File): Long {
        var size: Long = 0
        if (file.isDirectory) {
            for (child in file.listFiles()!!) size += getFolderSize(child)
        } else size = file.length()
        return size
    }

    @SuppressLint("DefaultLocale")
    fun getStorageSizeMb(context: Context): Double {
        // Adds the sizes of the images and json folders in the app files directory and converts
        // bytes to megabytes rounded to two decimals. For example, 5767168 bytes gives 5.50,
        // returned as 5.5. Any failure returns 0.0.
        return try {
            var s = 0.0
            val cw = ContextWrapper(context)
            val dir = cw.getDir(context.filesDir.name, Context.MODE_PRIVATE)
            var size = getFolderSize(File(dir.absolutePath + "/images")).toDouble()
            size += getFolderSize(File(dir.absolutePath + "/json")).toDouble()
            s = size
            s /= 1048576f
            String.format(Locale.ENGLISH, "%.2f", s).toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }

    /**
     * Returns the graphics subfolder of getAppFilesDir, set up the same way as getBackgroundsDir.
     */
    fun getGraphicsDir(activity: Activity): File {

        val filePath = File(getAppFilesDir(activity), "graphics")

        filePath.setReadable(true)
        filePath.setWritable(true, false)
        if (!filePath.exists()) {
            filePath.mkdirs()
            filePath.mkdir()
            val file = File(filePath, ".nomedia")
            val writer = FileWriter(file)
            writer.flush()
            writer.close()
        }


        return filePath.canonicalFile
    }

    /**
     * Returns the fonts subfolder that is_font_downloaded searches, set up the same way as the
     * other folders.
     */
    fun getFontsDir(activity: Activity): File {

        val filePath = File(getAppFilesDir(activity), "fonts")

        filePath.setReadable(true)
        filePath.setWritable(true, false)
        if (!filePath.exists()) {
            filePath.mkdirs()
            filePath.mkdir()
            val file = File(filePath, ".nomedia")
            val writer = FileWriter(file)
            writer.flush()
            writer.close()
        }


        return filePath.canonicalFile
    }

    /**
     * Returns the first existing file among .webp, .png, .jpg, .jpeg and .gif, in that order, or
     * null when none exists. getGraphicsDir runs five times and may create the folder.
     */
    fun findGraphicFile(activity: Activity, fileName: String): File? {

        try {
            var f: File? = File(AppUtils.getGraphicsDir(activity).absolutePath + "/" + fileName + ".webp")
            val f2 = File(AppUtils.getGraphicsDir(activity).absolutePath + "/" + fileName + ".png")
            val f3 = File(AppUtils.getGraphicsDir(activity).absolutePath + "/" + fileName + ".jpg")
            val f4 = File(AppUtils.getGraphicsDir(activity).absolutePath + "/" + fileName + ".jpeg")
            val f5 = File(AppUtils.getGraphicsDir(activity).absolutePath + "/" + fileName + ".gif")

            f = if (f!!.exists()) {
                f
            } else if (f2.exists()) {
                f2
            } else if (f3.exists()) {
                f3
            } else if (f4.exists()) {
                f4
            } else if (f5.exists()) {
                f5
            } else {
                null
            }

            return f
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Same lookup order as findGraphicFile, but keyed by the content's name. It returns the
     * absolute path of the first match, or an empty string when nothing matches or a step throws.
     */
    fun getGraphicPath(activity: Activity, dataBean: ContentData): String {

        try {
            val f = File(AppUtils.getGraphicsDir(activity), dataBean.name + ".webp")
            val f2 = File(AppUtils.getGraphicsDir(activity), dataBean.name + ".png")
            val f3 = File(AppUtils.getGraphicsDir(activity), dataBean.name + ".jpg")
            val f4 = File(AppUtils.getGraphicsDir(activity), dataBean.name + ".jpeg")
            val f5 = File(AppUtils.getGraphicsDir(activity), dataBean.name + ".gif")

            val path = if (f.exists()) {
                f.absolutePath
            } else if (f2.exists()) {
                f2.absolutePath
            } else if (f3.exists()) {
                f3.absolutePath
            } else if (f4.exists()) {
                f4.absolutePath
            } else if (f5.exists()) {
                f5.absolutePath
            } else {
                ""
            }

            return path
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Looks for the preview in the backgrounds folder under the content's name. The extension
     * comes from the preview's webp name, or from its plain name when webp is empty. It returns
     * false when there is no preview_image.
     */
    fun isPreviewDownloaded(activity: Activity, contentData: ContentData) : Boolean{
        try {
            if (contentData.preview_image != null) {
                var file_name = contentData.preview_image!!.webp
                if(file_name.isEmpty()){
                    file_name = contentData.preview_image!!.name
                }
                // For content named sky with a webp name of p.webp, the file checked is sky.webp.
                // A name with no dot becomes the whole extension.
                val extension = file_name.substringAfterLast(".")
                val fileName = contentData.name + "." + extension
                val f5 = File(getBackgroundsDir(activity), fileName)
                return f5.exists()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        return false
    }

}
