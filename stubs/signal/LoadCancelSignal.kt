// Stand-in for AndroidX core CancellationSignal under the renamed name the code uses, over the platform signal.
package signal

import android.os.CancellationSignal

class LoadCancelSignal {
    @JvmField val platform = CancellationSignal()

    val isCanceled: Boolean get() = platform.isCanceled

    fun cancel() = platform.cancel()
}
