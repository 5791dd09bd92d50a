package instagram.panocut.api

import app.download.RawPostService
import org.json.JSONObject
import retrofit2.Retrofit

/**
 * Client of the content server. The base URL is read from the system property "panocut.server"
 * (default http://127.0.0.1:8642/, where stubs/server/ContentServer listens).
 */
class RetrofitHelper {

    val gsonAPI: RawPostService by lazy {
        Retrofit.Builder().baseUrl(baseUrl()).build().create(RawPostService::class.java)
    }

    /** Parameters every call sends. */
    fun defaultParams(): HashMap<String, String> = hashMapOf("device_type" to "android")

    companion object {
        fun baseUrl(): String = System.getProperty("panocut.server", "http://127.0.0.1:8642/")

        /** One condition of a "where" array: rows whose [key] equals [value]. */
        fun whereClause(key: String, value: Any): JSONObject =
            JSONObject().put("column", key).put("value", value)

        /** One entry of an "order_by_array": [key] descending. */
        fun orderClause(key: String): JSONObject =
            JSONObject().put("column", key).put("type", "desc")
    }
}
