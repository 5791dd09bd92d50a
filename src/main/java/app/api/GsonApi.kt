package app.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** The geo lookup: fetch("json") answers countryCode, country, regionName, region and city. */
interface GsonApi {
    @GET
    suspend fun fetch(@Url path: String): Response<ResponseBody>
}
