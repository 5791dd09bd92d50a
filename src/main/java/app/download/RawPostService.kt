package app.download

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The content server: every call is a form POST to a path under the base URL that answers JSON. */
interface RawPostService {
    @FormUrlEncoded
    @POST
    suspend fun postRaw(@Url path: String, @FieldMap params: @JvmSuppressWildcards Map<String, String>): Response<ResponseBody>

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>
}
