package retrofit2

import app.api.GsonApi
import instagram.panocut.api.RetrofitHelper

/**
 * Client of the geo lookup. The base URL is read from the system property "panocut.geo" and
 * defaults to the content server's (stubs/server/ContentServer answers "json" too). Built around
 * another object, it is the keyboard's content info holder, which keeps that object in c.
 */
class x_2() {
    @JvmField
    var c: Any? = null

    constructor(impl: Any?) : this() {
        c = impl
    }

    val gsonAPI: GsonApi by lazy {
        Retrofit.Builder().baseUrl(System.getProperty("panocut.geo", RetrofitHelper.baseUrl()))
            .build().create(GsonApi::class.java)
    }
}
