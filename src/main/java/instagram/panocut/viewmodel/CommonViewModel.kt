/*
 * Sends app-level requests through apiRepository.rawPostService.postRaw: install data, user detail
 * sync, the last-opened time and per-screen download counts. Install and user-sync replies are
 * turned into AnalyticsEvent values by the companion parsers. Those values are passed to
 * installState or userDetailsState through g, LoadingResult first and then a success or an error.
 * Each parser reads the body text once, closes it, and checks the JSON boolean "status". On
 * success it writes a flag into MyApplication.instance2's storeUserData. The public methods run
 * their work in a block handed to e0_2.o with w_2.i(this).
 */
package instagram.panocut.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.f0_2
import androidx.lifecycle.w0_2
import androidx.lifecycle.w_2
import instagram.panocut.api.RetrofitHelper
import instagram.garneno.base.BaseActivity
import instagram.panocut.base.BaseApplication
import instagram.garneno.base.MyApplication
import java.io.IOException
import java.net.UnknownHostException
import java.util.HashMap
import java.util.Locale
import kotlin.text.j
import okhttp3.ResponseBody
import org.json.JSONObject
import app.download.ApiRepository
import app.download.RawPostService
import resource.AnalyticsEvent
import resource.AnalyticsEvent.ErrorResult
import resource.AnalyticsEvent.LoadSuccess
import resource.AnalyticsEvent.LoadingResult
import retrofit2.Response

@SuppressLint("StaticFieldLeak")
class CommonViewModel(
    val apiRepository: ApiRepository,
    context: BaseApplication
) : w0_2() {
    var apiService: RawPostService? = null

    /**
     * Given LoadingResult and then the outcome of syncAlUserDetails, through g.
     */
    val userDetailsState = f0_2<AnalyticsEvent>()
    /**
     * Given LoadingResult and then the outcome of sendInstallData, either the parsed result or an
     * error built from the caught exception.
     */
    val installState = f0_2<AnalyticsEvent>()

    companion object {
        // Sends the default params plus last_opened_at in epoch milliseconds. The response is
        // discarded and any exception is only printed, so a failure never reaches the caller.
        suspend fun handleLastOpenedAtApiCall(commonVm: CommonViewModel) {
            try {
                val commonParams: HashMap<String, String> = RetrofitHelper().defaultParams()
                commonParams["last_opened_at"] = System.currentTimeMillis().toString()
                commonVm.apiRepository.rawPostService.postRaw(
                    j.m0("user_details").toString(),
                    commonParams
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Returns LoadSuccess only when response.raw().isSuccessful is true, the body is non-null and
        // non-empty, and its "status" is true. Every other path, including status false, ends at
        // ErrorResult(response.raw().message). Non-JSON text or a missing or non-boolean "status" throws
        // JSONException to the caller.
        fun parseUserSyncResponse(commonVm: CommonViewModel, response: Response<ResponseBody>): AnalyticsEvent {
            if (response.raw().isSuccessful) {
                val bodyResponse = response.body()
                bodyResponse?.let { body ->
                    val jsonResp = body.string()
                    body.close()
                    if (jsonResp.isNotEmpty() && JSONObject(jsonResp).getBoolean("status")) {
                        // Sets user_sync to 1 in the in-memory settings, then reads it back and
                        // passes it with the key user_sync to storeUserData.putInt, so both copies
                        // hold the same value.
                        MyApplication.instance2?.settingContent?.data?.user_sync = 1
                        val syncValue =
                            MyApplication.instance2!!.getSettingContent()!!.data.user_sync
                        MyApplication.instance2!!.storeUserData.putInt(
                            syncValue,
                            "user_sync"
                        )
                        val jsonBody = jsonResp
                        if (jsonBody.isNotEmpty()) {
                            // Parsed only to check that the body is valid JSON
                            JSONObject(jsonBody)
                        }
                        return LoadSuccess("")
                    }
                }
            } else {
                val errorBody: ResponseBody? = response.errorBody()
                // The error body is closed unread, and the returned message comes from the raw
                // HTTP response instead.
                errorBody?.close()
            }
            return ErrorResult(response.raw().message)
        }

        // If HTTP fails or the body is null, this returns ErrorResult with the raw HTTP message.
        // An empty body or a false status gives ErrorResult(""). A true status records
        // key_is_install_data_send as true and gives LoadSuccess(null). Non-JSON text or a missing
        // status throws JSONException, which sendInstallData maps to Conversion Error.
        fun parseInstallResponse(response: Response<ResponseBody>): AnalyticsEvent {
            if (response.raw().isSuccessful) {
                val bodyResponse = response.body()
                bodyResponse?.let { body ->
                    val jsonResponse = body.string()
                    body.close()
                    if (jsonResponse.isNotEmpty()) {
                        if (JSONObject(jsonResponse).getBoolean("status")) {
                            MyApplication.instance2?.storeUserData?.putBoolean(
                                "key_is_install_data_send",
                                true
                            )
                            return LoadSuccess(null)
                        } else {
                            return ErrorResult("")
                        }
                    } else {
                        return ErrorResult("")
                    }
                }
            } else {
                val errorBod = response.errorBody()
                errorBod?.close()
            }
            return ErrorResult(response.raw().message)
        }
    }

    /**
     * Runs sendInstallData in the block handed to e0_2.o, and its results arrive only through
     * installState.
     */
    fun installDataAPI() {
        kotlinx.coroutines.e0_2.o(w_2.i(this)) {
            sendInstallData()
        }
    }

    /**
     * Checks connectivity before posting. If context is null, the !! throws inside the try, so
     * isInternetAvailable stays false and nothing is sent. The response is ignored and failures
     * are only printed.
     */
    fun saveCountApi(context: BaseActivity?, hashMap: HashMap<String, String>, screenNum: Int) {
        kotlinx.coroutines.e0_2.o(w_2.i(this)) {
            var isInternetAvailable = false
            try {
                val connectivityManager = context!!.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager?
                if (connectivityManager != null) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(
                        connectivityManager.activeNetwork
                    )
                    // Only a Wi-Fi, cellular or Ethernet transport counts as online, and any other
                    // transport on its own is treated as offline.
                    if (networkCapabilities != null && (
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    ) {
                        isInternetAvailable = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!isInternetAvailable) return@o
            try {
                // For screenNum 3 the path is downloads/3/name, and hashMap is sent unchanged.
                val saveParams: String = "downloads/" + screenNum + "/name"
                apiRepository.rawPostService.postRaw(saveParams, hashMap)
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Must be called from a coroutine, and installDataAPI is the shown caller.
     */
    suspend fun sendInstallData() {
        installState.g(LoadingResult())

        // A stored country code and country name are both required. If either is null or empty,
        // the method returns before any request is sent.
        val storedCountryCode = MyApplication.instance2?.storeUserData?.getString("country_code")
        if (storedCountryCode == null || storedCountryCode.isEmpty()) {
            return
        }

        val storedCountryName = MyApplication.instance2?.storeUserData?.getString("country_name")
        if (storedCountryName == null || storedCountryName.isEmpty()) {
            return
        }

        val commonParams: HashMap<String, String> = RetrofitHelper().defaultParams()

        commonParams["version"] = "3.4.2"
        // The code is lowercased with Locale.ROOT, so IN becomes in whatever the device locale is.
        // The !! relies on the same key having been checked non-null above.
        commonParams["country_code"] =
            MyApplication.instance2?.storeUserData?.getString("country_code")!!
                .lowercase(Locale.ROOT)
        commonParams["country_name"] =
            MyApplication.instance2!!.storeUserData.getString("country_name") ?: ""

        try {
            val userDetailsSendURL = j.m0("install").toString()
            val response = apiRepository.rawPostService.postRaw(
                userDetailsSendURL,
                commonParams
            )

            val result = parseInstallResponse(response)
            installState.g(result)

        } catch (e: UnknownHostException) {
            // UnknownHostException is an IOException, so it must be caught before the general
            // handler to keep its own "Error - " message.
            installState.g(
                ErrorResult("Error - " + e.message)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Other IO failures map to Network Failure, and anything else, including JSONException
            // from parsing, maps to Conversion Error.
            if (e is IOException) {
                installState.g(ErrorResult("Network Failure"))
            } else {
                installState.g(ErrorResult("Conversion Error"))
            }
        }
    }

    /**
     * Unlike sendInstallData, this adds no country check or default params and posts the caller's
     * hashMap as given. An UnknownHostException here falls into Network Failure.
     */
    fun syncAlUserDetails(hashMap: HashMap<String, String>) {
        kotlinx.coroutines.e0_2.o(w_2.i(this)) {
            userDetailsState.g(LoadingResult())
            try {
                val userDetailsSendURL =
                    j.m0("user_details").toString()
                userDetailsState.g(
                    parseUserSyncResponse(
                        this@CommonViewModel,
                        apiRepository.rawPostService.postRaw(
                            userDetailsSendURL,
                            hashMap
                        )
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is IOException) {
                    userDetailsState.g(ErrorResult("Network Failure"))
                } else {
                    userDetailsState.g(ErrorResult("Conversion Error"))
                }
            }
        }
    }

    /**
     * handleLastOpenedAtApiCall catches its own exceptions, so no failure reaches this block or
     * any state.
     */
    fun updateLastOpenedAt() {
        kotlinx.coroutines.e0_2.o(w_2.i(this)) {
            handleLastOpenedAtApiCall(this@CommonViewModel)
        }
    }
}
