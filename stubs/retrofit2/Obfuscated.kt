// Stand-in for Retrofit internals under R8 names, as the project's copies of them call them:
// m0_2 = request factory, l_2 = converter, f_2 = call adapter (B adapts), w_2 = the OkHttp-backed
// call, q_2 = HttpServiceMethod, t_2 = the suspend extensions, i = the future a body completes,
// SettingsCallback = the settings continuation of the crash reporter copy.
package retrofit2

import coroutines.Continuation

open class m0_2

fun interface l_2 {
    fun a(value: Any?): Any?
}

fun interface f_2 {
    fun B(call: w_2): Any?
}

open class w_2

abstract class q_2(
    @JvmField val retrofit: m0_2,
    @JvmField val callFactory: okhttp3.d_2,
    @JvmField val responseConverter: l_2,
) {
    abstract fun a(call: w_2, args: Array<Any?>): Any?
}

object t_2 {
    /** await(call) */
    @JvmStatic
    fun b(call: Call<Any?>, continuation: Continuation): Any? {
        call.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                continuation.resumeWith(
                    if (response.isSuccessful) Result.success(response.body()) else Result.failure(HttpException(response))
                )
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                continuation.resumeWith(Result.failure(t))
            }
        })
        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }

    /** await(call) for Unit bodies */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(call: Call<Unit?>, continuation: Continuation): Any? = b(call as Call<Any?>, continuation)

    /** Hands the failure to the continuation. */
    @JvmStatic
    fun r(error: Throwable, continuation: Continuation): Any? {
        continuation.resumeWith(Result.failure(error))
        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }
}

open class i<T> : java.util.concurrent.CompletableFuture<T>()

interface SettingsCallback {
    fun onSettingsLoaded(result: Any?): tasks.Task
}
