/*
 * Handles a suspend-method call. The adapter in d wraps the call, and the continuation is taken
 * from the final argument. When e is true, the call is cast to Call<Unit?> for t_2.c; otherwise it
 * goes to t_2.b.
 */
package retrofit2

import coroutines.Continuation

class p_2(
    retrofit: m0_2,
    callFactory: okhttp3.d_2,
    responseConverter: l_2,
    callAdapter: f_2,
    isUnitSuspend: Boolean,
) : q_2(retrofit, callFactory, responseConverter) {

    @JvmField
    val d: f_2 = callAdapter

    @JvmField
    val e: Boolean = isUnitSuspend

    override fun a(call: w_2, args: Array<Any?>): Any? {
        val callback = d.B(call) as Call<Any?>
        // The continuation is always passed as the last argument
        val continuation = args[args.size - 1] as Continuation
        return try {
            if (e) {
                t_2.c(callback as Call<Unit?>, continuation)
            } else {
                t_2.b(callback, continuation)
            }
        } catch (t: Throwable) {
            // These serious errors propagate. Any other throwable is passed to t_2.r with the
            // continuation, and that result is returned.
            if (t is VirtualMachineError || t is ThreadDeath || t is LinkageError) throw t
            t_2.r(t, continuation)
        }
    }
}
