/*
 * Runnable that, when c is 0, invalidates the options menu of x; for any other c it calls p_2.l on
 * x. Two exceptions matched by their exact message text are swallowed, and every other exception
 * is rethrown to the caller.
 */
package androidx.activity

class d_2(val x: p_2, val c: Int) :
    Runnable {
    override fun run() {
        when (c) {
            0 -> {
                x.invalidateOptionsMenu()
                return
            }
            else -> {
                // Known failures when the state is already saved or the host is gone are ignored
                try {
                    p_2.l(x)
                    return
                } catch (e: IllegalStateException) {
                    // The match is on the exact message string, so any other
                    // IllegalStateException, including a reworded one, still propagates.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                    return
                } catch (e2: NullPointerException) {
                    if (e2.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e2
                    }
                    return
                }
            }
        }
    }
}
