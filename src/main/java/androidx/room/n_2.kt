package androidx.room

import android.os.RemoteCallbackList

/**
 * Forgets a client's registration once the process behind its callback has died.
 */
class n_2(
    @JvmField val a: MultiInstanceInvalidationService
) : RemoteCallbackList<e_2>() {
    /**
     * The cookie is the Int given at registration; it keys the entry removed.
     */
    override fun onCallbackDied(callback: e_2, x: Any) {
        x as Int
        a.x.remove(x)
    }
}
