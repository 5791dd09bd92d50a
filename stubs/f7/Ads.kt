// Stand-in for Google Mobile Ads SDK internals under obfuscated names (ads load nothing).
package f7

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Ads logging. */
object AdsLog {
    @JvmStatic fun warn(message: String?) {}
    @JvmStatic fun error(message: String?, e: Throwable?) {}
}

object h_2 {
    @JvmStatic fun g(message: String?, e: Throwable?) {}
    @JvmStatic fun j(message: String?, e: Throwable?) {}
}

/** The ads client singleton. */
class ClientHolder private constructor() {
    companion object {
        @JvmField val instance = ClientHolder()
    }
}

/** b = background executor. */
object a_2 {
    @JvmField val b: Executor = Executors.newSingleThreadExecutor()
}
