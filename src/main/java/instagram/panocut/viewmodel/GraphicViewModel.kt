/*
 * Loads graphic categories, graphics for one category and search results through a raw POST
 * service, publishing each as LoadingResult, then LoadSuccess or ErrorResult on its own LiveData.
 * Each public entry point launches in viewModelScope, and each handler checks the active network's
 * transports before building a form map from RetrofitHelper defaults plus limit, ordering and JSON
 * where clauses. The matching parse method decodes the body with Gson into DataResponse and saves
 * the raw JSON of first pages through MyApplication.instance2. An empty list or a false status
 * clears the shared hasMoreCategories flag, which only getGraphicCategory checks before it makes a
 * request.
 */
package instagram.panocut.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import instagram.panocut.api.RetrofitHelper
import instagram.panocut.base.BaseApplication
import instagram.garneno.base.MyApplication
import instagram.panocut.model.ContentData
import instagram.panocut.model.DataResponse
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONArray
import app.download.ApiRepository
import app.download.RawPostService
import resource.AnalyticsEvent
import resource.AnalyticsEvent.ErrorResult
import resource.AnalyticsEvent.LoadSuccess
import resource.AnalyticsEvent.LoadingResult
import retrofit2.Response

@SuppressLint("StaticFieldLeak")
class GraphicViewModel(
    private val apiRepository: ApiRepository,
    private val context: BaseApplication
) : ViewModel() {
    /**
     * Fixed at 1, so parseGraphicCategoryResponse writes the category JSON to the store on every
     * non-empty successful load.
     */
    private val categoryCachePolicy: Int = 1
    /**
     * This class only reads the two page counters, to fill the "page" field and to choose whether
     * to cache, so advancing them is up to the caller.
     */
    var graphicsPage: Int = 1
    var searchPage: Int = 1
    /**
     * Set to false by all three parse methods on an empty or failed-status result and never set
     * back to true here, so after that getGraphicCategory stops issuing requests.
     */
    var hasMoreCategories = true
    lateinit var apiService: RawPostService
    val categoryResult = MutableLiveData<AnalyticsEvent>()
    val graphicsResult = MutableLiveData<AnalyticsEvent>()
    val searchResult = MutableLiveData<AnalyticsEvent>()
    /**
     * Holds the latest search coroutine so searchGraphics can cancel it before starting a new one.
     */
    @JvmField var searchJob: Job? = null
    var isLoaded = false
    /** The tab the graphics screen jumps to. */
    val tabPosition = MutableLiveData<Int?>()

     /**
      * Posts a download ping for the given id and ignores the response. Every exception is printed
      * and swallowed, so the caller never sees a failure.
      */
     suspend fun downloadCount(cat_id: Int) {
        try {
            val mapData: HashMap<String, String> = RetrofitHelper().defaultParams()
            mapData["modules"] = "extra-updates-shareapp"
            apiRepository.rawPostService.postRaw(
                "graphics/downloads/${cat_id}/preview_image", mapData)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Runs on viewModelScope's main dispatcher, which is why LiveData.value can be set directly
     * rather than through postValue.
     */
    private suspend fun handleGraphicCategoryApiCall() {
        categoryResult.value = LoadingResult()

        // Connected only over Wi-Fi, cellular or ethernet
        var isConnected = false
        // Any exception while querying connectivity leaves isConnected false, so it is reported as
        // no connection rather than thrown.
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                val network = connectivityManager.activeNetwork
                // With no active network the capabilities come back null, which also counts as
                // disconnected.
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                isConnected =
                    capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!isConnected) {
            categoryResult.value = ErrorResult("No Internet Connection")
            // Returns before any request, so observers see LoadingResult followed by this single
            // error.
            return
        }

        try {
            val mapData = RetrofitHelper().defaultParams().apply {
                // Asks for up to 500 categories in one call, with no page field, so categories are
                // not paged.
                this["limit"] = "500"
            }

            mapData["order_by"] = "sort"
            mapData["order_by_type"] = "asc"

            val whereArray = JSONArray().apply {
                put(RetrofitHelper.whereClause("status", "1"))
                put(RetrofitHelper.whereClause("scheduled", "0"))
            }
            mapData["filter"] = "active"
            // The where clauses travel as a JSON array serialized into a single form field.
            mapData["where"] = whereArray.toString()
            val response = apiRepository.rawPostService
                .postRaw("graphicscategories", mapData)
            categoryResult.value = parseGraphicCategoryResponse(response)
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (ex is IOException) {
                categoryResult.value = ErrorResult("Network Failure")
            } else {
                categoryResult.value = ErrorResult("Conversion Error")
            }
        }
    }

    private suspend fun handleGraphicsApiCall(graphicsCateId: Int) {
        graphicsResult.value = LoadingResult()

        var isConnected = false
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                isConnected =
                    capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!isConnected) {
            // Unlike the category path, this error carries a second argument of 1000.
            graphicsResult.value = ErrorResult("No Internet Connection", 1000)
            return
        }

        try {
            val mapData = RetrofitHelper().defaultParams().apply {
                this["limit"] = "50"
                // Sends the current graphicsPage, for example page 3 with limit 50.
                // parseGraphicsResponse caches only when the counter is 1.
                this["page"] = graphicsPage.toString()
            }

            mapData["order_by"] = "created_at"
            mapData["order_by_type"] = "desc"

            val orderBy = JSONArray().apply {
                put(RetrofitHelper.orderClause("free"))
            }

            val whereArray = JSONArray().apply {
                put(RetrofitHelper.whereClause("status", "1"))
                put(RetrofitHelper.whereClause("scheduled", "0"))
                // Restricts results to the requested category, whose id the parse step later reads
                // back from the first item to build the cache key.
                put(RetrofitHelper.whereClause("graphicscategory_id",graphicsCateId))
            }
            mapData["order_by_array"] = orderBy.toString()
            mapData["filter"] = "active"
            mapData["where"] = whereArray.toString()
            val response = apiRepository.rawPostService.postRaw("graphics", mapData)
            graphicsResult.value = parseGraphicsResponse(response)
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (ex is IOException) {
                graphicsResult.value = ErrorResult("Network Failure")
            } else {
                graphicsResult.value = ErrorResult("Conversion Error")
            }
        }
    }

    private suspend fun handleSearchGraphicsApiCall(queryStr: String) {
        searchResult.value = LoadingResult()
        var isConnected = false
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                isConnected =
                    capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!isConnected) {
            searchResult.value = ErrorResult("No Internet Connection", 1000)
            return
        }
        try {
            val mapData = RetrofitHelper().defaultParams().apply {
                this["limit"] = "50"
                this["page"] = searchPage.toString()
                this["with"] = "graphicscategories"
                this["with_content"] = "yes"
            }
            val orderArray = JSONArray().apply {
                put(RetrofitHelper.orderClause("free"))
                put(RetrofitHelper.orderClause("created_at"))
            }
            mapData["order_by_array"] = orderArray.toString()

            val whereArray = JSONArray().apply {
                put(RetrofitHelper.whereClause("status", "1"))
                put(RetrofitHelper.whereClause("scheduled", "0"))
            }

            mapData["filter"] = "active"
            mapData["where"] = whereArray.toString()

            // The query text is appended directly to the path, so each distinct query hits its own
            // URL.
            val endPath = "searchreferences/graphics/graphicstags/name/".trim() + queryStr

            val response = apiRepository.rawPostService.postRaw(endPath, mapData)
            searchResult.value = parseSearchResponse(queryStr, response)

        } catch (ex: Exception) {
            // A search replaced by a newer one ends quietly here instead of publishing an error.
            // In the other two handlers a cancellation falls through to the "Conversion Error"
            // branch.
            if (ex is CancellationException) throw ex
            ex.printStackTrace()
            if (ex is IOException) {
                searchResult.value = ErrorResult("Network Failure")
            } else {
                searchResult.value = ErrorResult("Conversion Error")
            }
        }
    }

    fun getGraphicCategory() {
        viewModelScope.launch {
          // The flag is read inside the coroutine, so it reflects any change made before the
          // launched block runs.
          if (hasMoreCategories) {
                handleGraphicCategoryApiCall()
            }
        }
    }

    fun getGraphics(graphicCategoryId: Int) {
        viewModelScope.launch {
            handleGraphicsApiCall(graphicCategoryId)
        }
    }

    /**
     * A successful response with no body and an unsuccessful one both reach the final ErrorResult
     * with the raw HTTP message and code. For example, a 404 gives code 404, and a 204 with a null
     * body gives 204.
     */
    fun parseGraphicCategoryResponse(response: Response<ResponseBody>): AnalyticsEvent {
        if (response.isSuccessful) {
            val rawResponse = response.body()
            if (rawResponse != null) {
                // string() consumes the whole body stream, so it can be read only once. The close
                // right after releases the connection.
                val jsonString = rawResponse.string()
                rawResponse.close()
                val gson = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().disableHtmlEscaping()
                    .setPrettyPrinting().disableInnerClassSerialization().create()
                val type = TypeToken.get(DataResponse::class.java)
                val result: DataResponse = gson.fromJson(jsonString, type)
                // A parsed status of false is treated like an empty list: LoadSuccess(null) plus
                // clearing hasMoreCategories, not an error.
                if (result.status) {
                    if (result.data.isNotEmpty()) {
                        if (categoryCachePolicy == 1) {
                            val appInstance = MyApplication.instance2
                            appInstance?.run {
                                // The category cache uses one fixed key, so each save overwrites
                                // the previous category JSON.
                                graphicsResponseData.saveString(
                                    "RESPONSE_GRAPHIC_CATEGORY_",
                                    jsonString
                                )
                            }
                        }
                        return LoadSuccess(result)
                    } else {
                        hasMoreCategories = false
                        return LoadSuccess(null)
                    }
                } else {
                    hasMoreCategories = false
                    return LoadSuccess(null)
                }
            }
        } else {
            // Closing the unread error body frees the connection before the error result is built.
            response.errorBody()?.close()
        }
        return ErrorResult(response.raw().message, response.raw().code)
    }

    fun parseGraphicsResponse(response: Response<ResponseBody>): AnalyticsEvent {
        if (response.isSuccessful) {
            val rawResponse = response.body()
            if (rawResponse != null) {
                val jsonString = rawResponse.string()
                rawResponse.close()
                val gson = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().disableHtmlEscaping()
                    .setPrettyPrinting().disableInnerClassSerialization().create()
                val type = TypeToken.get(DataResponse::class.java)
                val result: DataResponse = gson.fromJson(jsonString, type)
                if (result.status) {
                    if (result.data.isNotEmpty()) {
                        // Only the first page is cached, so later pages never overwrite the stored
                        // first-page JSON.
                        if (graphicsPage == 1) {
                            val appInstance = MyApplication.instance2
                            appInstance?.run {
                                // The key ends with the first item's graphicscategory_id, for
                                // example "RESPONSE_GRAPHIC_BY_CATEGORY__7" for category 7. If
                                // that item is not a ContentData, the cast throws, and the handler
                                // reports "Conversion Error".
                                graphicsResponseData.saveString(
                                    "RESPONSE_GRAPHIC_BY_CATEGORY__" +
                                        (result.data[0] as ContentData).graphicscategory_id, jsonString
                                )
                            }
                        }
                        return LoadSuccess(result)
                    } else {
                        // Reaching the end of one category's graphics clears hasMoreCategories,
                        // the same flag that gates category loading.
                        hasMoreCategories = false
                        return LoadSuccess(null)
                    }
                } else {
                    hasMoreCategories = false
                    return LoadSuccess(null)
                }
            }
        } else {
            response.errorBody()?.close()
        }
        return ErrorResult(response.raw().message, response.raw().code)
    }

    fun parseSearchResponse(
        queryStr: String, response: Response<ResponseBody>
    ): AnalyticsEvent {
        if (response.isSuccessful) {
            val rawResponse = response.body()
            if (rawResponse != null) {
                val jsonString = rawResponse.string()
                rawResponse.close()
                val gson = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().disableHtmlEscaping()
                    .setPrettyPrinting().disableInnerClassSerialization().create()
                val type = TypeToken.get(DataResponse::class.java)
                val result: DataResponse = gson.fromJson(jsonString, type)
                if (result.status) {
                    if (result.data.isNotEmpty()) {
                        // Only the first page of each query is cached, keyed by the raw query
                        // text, for example "RESPONSE_SEARCH_GRAPHIC_cat" for "cat".
                        if (searchPage == 1) {
                            val appInstance = MyApplication.instance2
                            appInstance?.run {
                                graphicsResponseData.saveString(
                                    "RESPONSE_SEARCH_GRAPHIC_" + queryStr, jsonString
                                )
                            }
                        }
                        return LoadSuccess(result)
                    } else {
                        // An empty search result also clears hasMoreCategories, so a search with
                        // no hits stops later category loads.
                        hasMoreCategories = false
                        return LoadSuccess(null) // No more data
                    }
                } else {
                    hasMoreCategories = false
                    return LoadSuccess(null)
                }
            }
        } else {
            response.errorBody()?.close()
        }
        return ErrorResult(response.raw().message, response.raw().code)
    }

    fun searchGraphics(searchText: String) {
        // Cancelling first means only the latest query can publish to searchResult. The old job
        // stops at its next suspension point.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            handleSearchGraphicsApiCall(searchText)
        }
    }


    /**
     * Launches downloadCount without keeping the Job, so the ping cannot be cancelled separately
     * and its outcome is never reported.
     */
    fun stickerDownloadCount(stickerId:Int) {
        viewModelScope.launch {
            downloadCount(stickerId)

        }
    }


}
