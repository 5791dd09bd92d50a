/*
 * Fetches location details for the current connection and saves them in the user data store of
 * MyApplication.instance. getCountryDetails starts handleCountryDetailsApiCall on viewModelScope.
 * That call hands LoadingResult to state.g, then requests the data through repository.api. It then
 * hands the event returned by parseCountryResponse to state.g. Saving the values is a side effect
 * of parsing, so it happens before the final event reaches state.
 */
package instagram.panocut.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GsonApi
import instagram.panocut.base.BaseApplication
import instagram.garneno.base.MyApplication
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import repository.CountryRepository
import resource.AnalyticsEvent
import resource.AnalyticsEvent.ErrorResult
import resource.AnalyticsEvent.LoadSuccess
import resource.AnalyticsEvent.LoadingResult
import retrofit2.Response

@SuppressLint("StaticFieldLeak")
class CountryViewModel(val repository: CountryRepository, context: BaseApplication) : ViewModel() {

    lateinit var countryService: GsonApi

    val state = MutableLiveData<AnalyticsEvent>()

    private suspend fun handleCountryDetailsApiCall() {

        state.g(LoadingResult())
        try {

            val responseBody = repository.api.fetch("json")
            val response = parseCountryResponse(responseBody)
            state.g(response)


        } catch (e: UnknownHostException) {
            // This catch sits ahead of the general one because UnknownHostException is itself an
            // IOException. Without it, a failed host lookup would be reported as Network Failure
            // instead of "Error - " plus the exception message.
            state.g(ErrorResult("Error - " + e.message))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any other failure ends up here and is reported as Conversion Error, including a
            // JSONException thrown inside parseCountryResponse.
            if (e is IOException)
                state.g(ErrorResult("Network Failure"))
            else
                state.g(ErrorResult("Conversion Error"))
        }

    }

    fun parseCountryResponse(response: Response<*>): AnalyticsEvent {

        // If the response succeeds but has a null body, the let block is skipped and the method
        // falls through to ErrorResult with the HTTP message.
        if (response.isSuccessful) {
            (response.body() as ResponseBody?)?.let {
                val json = it.string()
                it.close()
                if (json.isNotEmpty()) {
                    val jsonObject = JSONObject(json)
                    // Success is returned even when the text is empty or has no countryCode, and
                    // in those cases nothing is stored. Once countryCode is present, every
                    // following getString needs its key, so a missing city throws after the
                    // earlier values are already stored.
                    if (jsonObject.has("countryCode")) {
                        MyApplication.instance?.let {
                            // The code is lowercased before it is stored, so US is saved as us.
                            it.storeUserData.putString("country_code", jsonObject.getString("countryCode").lowercase())
                            it.storeUserData.putString("country_name", jsonObject.getString("country"))
                            it.storeUserData.putString("state_name", jsonObject.getString("regionName"))
                            it.storeUserData.putString("state_code", jsonObject.getString("region"))
                            it.storeUserData.putString("city_name", jsonObject.getString("city"))
                        }

                    }
                }
                // The result carries the ResponseBody object itself, whose content string() has
                // already consumed.
                return LoadSuccess(data = it)
            }
        } else {
            // Closing the error body releases it, and the failure is then reported with
            // response.message().
            response.errorBody()?.close()
        }

        return ErrorResult(response.message())
    }

    fun getCountryDetails() {
        viewModelScope.launch {
            handleCountryDetailsApiCall()
        }
    }
}
