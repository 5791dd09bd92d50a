/*
 * Loads remote settings, copies parts of them into the user data store of MyApplication.instance
 * and into AppConfig, and asks MainActivity to show an update prompt. getExtraContent starts
 * handleExtraApiCall on viewModelScope. That call posts a raw request through
 * repository.rawPostService and passes the response to parseExtraResponse. It hands LoadingResult
 * and then the returned event to state.g. Exceptions from the request, the parsing or the storing
 * are caught and turned into ErrorResult messages.
 */
package instagram.panocut.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import instagram.panocut.activity.MainActivity
import instagram.panocut.api.RetrofitHelper
import instagram.panocut.base.BaseApplication
import instagram.garneno.base.MyApplication
import instagram.garneno.model.SettingContent
import instagram.panocut.utils.AppConfig
import java.io.IOException
import java.net.UnknownHostException
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import app.download.ApiRepository
import app.download.RawPostService
import resource.AnalyticsEvent
import resource.AnalyticsEvent.ErrorResult
import resource.AnalyticsEvent.LoadSuccess
import resource.AnalyticsEvent.LoadingResult
import retrofit2.Response

@SuppressLint("StaticFieldLeak")
class SplashViewModel(val repository: ApiRepository, context: BaseApplication) : ViewModel() {

    lateinit var apiService: RawPostService

    val state = MutableLiveData<AnalyticsEvent>()

    private suspend fun handleExtraApiCall(activity: MainActivity) {

        state.g(LoadingResult())
        try {

            // The default parameters are extended with a modules entry before they are posted to
            // modules-contents.
            var headers = RetrofitHelper().defaultParams()
            headers["modules"] = "extra-updates-shareapp"
            val responseBody = repository.rawPostService.postRaw("modules-contents", headers)
            val response = parseExtraResponse(responseBody, activity)
            state.g(response)


        } catch (e: UnknownHostException) {
            // This catch comes before the general one because UnknownHostException is an
            // IOException and would otherwise be reported as Network Failure.
            state.g(ErrorResult("Error - " + e.message))
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions thrown while parsing or storing settings, such as Gson errors, are not
            // IOExceptions, so they become Conversion Error.
            if (e is IOException)
                state.g(ErrorResult("Network Failure"))
            else
                state.g(ErrorResult("Conversion Error"))
        }

    }

    fun parseExtraResponse(response: Response<*>, activity: MainActivity): AnalyticsEvent {

        if (response.isSuccessful) {
            (response.body() as ResponseBody?)?.let {
                val content = it.string()
                it.close()
                // This first parse only reads status. When status is false, nothing is stored and
                // LoadSuccess with null data is returned.
                val data: SettingContent = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().disableHtmlEscaping()
                    .setPrettyPrinting().disableInnerClassSerialization().create().fromJson(content, SettingContent::class.java)
                if (data.status) {

                    // The same content is parsed again into settingContent on the application, and
                    // the checks below read it back through getSettingContent.
                    MyApplication.instance!!.settingContent = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().disableHtmlEscaping()
                        .setPrettyPrinting().disableInnerClassSerialization().create().fromJson(content, SettingContent::class.java)

                    if (MyApplication.instance!!.getSettingContent() != null) {

                        // A single null check on extra guards every value copied from it. Each
                        // value is stored under its own key.
                        if (MyApplication.instance!!.getSettingContent()!!.data.extra != null) {

                            val feedbackMail = MyApplication.instance!!.getSettingContent()!!.data.extra.feedback_mail
                            MyApplication.instance!!.storeUserData.putString("FEEDBACK_MAIL", feedbackMail)

                            val policyUrl = MyApplication.instance!!.getSettingContent()!!.data.extra.policy_url
                            MyApplication.instance!!.storeUserData.putString("PRIVACY_URL", policyUrl)

                            val purchasePolicyUrl = MyApplication.instance!!.getSettingContent()!!.data.extra.purchase_policy_url
                            MyApplication.instance!!.storeUserData.putString("https://justapps.me/applications/207/page/purchase-policy", purchasePolicyUrl)

                            val instaId = MyApplication.instance!!.getSettingContent()!!.data.extra.insta_id
                            MyApplication.instance!!.storeUserData.putString("insta_id", instaId)

                            // The ads value is matched without regard to case, so Admob stores 1
                            // under AD_STATUS, facebook stores 0 and both stores 2. Any other
                            // value leaves AD_STATUS as it was.
                            if (MyApplication.instance!!.getSettingContent()!!.data.extra.ads != null) {
                                when (MyApplication.instance!!.getSettingContent()!!.data.extra.ads.lowercase(Locale.getDefault())) {
                                    "facebook" -> MyApplication.instance!!.storeUserData.putInt(0, "AD_STATUS")
                                    "admob" -> MyApplication.instance!!.storeUserData.putInt(1, "AD_STATUS")
                                    "both" -> MyApplication.instance!!.storeUserData.putInt(2, "AD_STATUS")
                                }
                            }


                        }


                        if (MyApplication.instance!!.shareApp != null) {
                            val shareApp = MyApplication.instance!!.shareApp
                            if (shareApp != null) {
                                // BITLY_URL is overwritten only by a non-empty link, so an empty
                                // link keeps the value stored earlier.
                                if (shareApp.link != null && shareApp.link.length > 0)
                                    MyApplication.instance!!.storeUserData.putString("BITLY_URL", shareApp.link)

                                AppConfig.recentItems
                                // shareLink is read back from the store rather than from shareApp,
                                // so it holds the last non-empty link saved on any load.
                                AppConfig.shareLink = MyApplication.instance!!.storeUserData.getString("BITLY_URL")!!

                                // As with the link, an empty text leaves the stored share message
                                // unchanged.
                                if (shareApp.text != null && shareApp.text.length > 0)
                                    MyApplication.instance!!.storeUserData.putString(AppConfig.shareMessageKey, shareApp.text)
                            }
                        }

                        val application = MyApplication.instance!!
                        // This check has its own try, so a failure here is only logged and the
                        // server-time steps and the update prompt below still run.
                        try {
                            val settings = application.settingContent
                            if (settings != null && settings.data.updates != null) {
                                application.isNewVersionAvailable(true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // CURRENT_STORE_SERVER_TIME is refreshed on every load, but
                        // PREV_STORE_SERVER_TIME is written only while it reads 0L. A first load
                        // with server_time 1000 sets both to 1000. A later load with 1500 changes
                        // only CURRENT to 1500.
                        if (MyApplication.instance!!.settingContent != null) {
                            MyApplication.instance!!.storeUserData.putLong("CURRENT_STORE_SERVER_TIME", MyApplication.instance!!.settingContent!!.server_time)
                        }
                        if (MyApplication.instance!!.storeUserData.getLong("PREV_STORE_SERVER_TIME") == 0L) {
                            val settings = MyApplication.instance!!.settingContent
                            if (settings != null) {
                                MyApplication.instance!!.storeUserData.putLong("PREV_STORE_SERVER_TIME", settings.server_time)
                            }
                        }
                        MyApplication.instance!!.storeUserData.putBoolean("IS_SERVER_TIME_SET", true)
                        // This is reached only when getSettingContent returned non-null, and only
                        // after every value above has been stored.
                        activity.showUpdatePrompt()
                    }

                    // The raw JSON is saved whenever status is true, even when the block above was
                    // skipped.
                    MyApplication.instance!!.storeUserData.putString("RESPONSE_EXTRA_CONTENTS", content)

                    return LoadSuccess(data = data)
                } else {
                    return LoadSuccess(data = null)
                }


            }
        } else {
            // A failed response, or a successful one with a null body, ends in ErrorResult with
            // the HTTP message, after any error body has been closed.
            response.errorBody()?.close()
        }

        return ErrorResult(response.message())
    }

    fun getExtraContent(activity: MainActivity) {
        viewModelScope.launch {
            handleExtraApiCall(activity)
        }
    }
}
