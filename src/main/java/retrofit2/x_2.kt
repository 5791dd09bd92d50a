package retrofit2

import app.api.GsonApi
import instagram.panocut.api.RetrofitHelper

/**
 * Client of the geo lookup. The base URL is read from the system property "panocut.geo" and
 * defaults to the content server's (stubs/server/ContentServer answers "json" too).
 */
class x_2 {
    val gsonAPI: GsonApi by lazy {
        Retrofit.Builder().baseUrl(System.getProperty("panocut.geo", RetrofitHelper.baseUrl()))
            .build().create(GsonApi::class.java)
    }
}
