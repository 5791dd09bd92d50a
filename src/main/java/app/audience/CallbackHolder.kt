/*
 * One object that serves as several unrelated callback types, each of which casts the single
 * delegate field to the type it needs. Only the callbacks that match the constructor used can run;
 * any other callback throws ClassCastException on its cast. The no-argument form builds a one-shot
 * latch that success, failure and cancellation all count down, so a thread waiting on it is
 * released by whichever outcome comes first.
 */
package app.audience

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.CorruptionException
import binding.RootBinding
import functions.UnaryFunction
import insets.InsetsLayout
import java.io.IOException
import java.util.concurrent.CountDownLatch
import tasks.CanceledListener
import tasks.FailureListener
import tasks.SuccessListener

/**
 * Shared callback whose [delegate] is, depending on construction, a latch, a corruption
 * handler function, a root view, an insets layout or a request handler.
 */
class CallbackHolder :
    RequestCallback,
    OnApplyWindowInsetsListener,
    SuccessListener,
    FailureListener,
    CanceledListener,
    RootBinding,
    androidx.datastore.core.a_2<Any?> {

    /**
     * Public and mutable: reassigning it changes which callbacks work, because every override
     * reads and casts it at call time.
     */
    @JvmField
    var delegate: Any? = null

    constructor() {
        // With a count of one, the first countDown releases every waiter; later countDown calls on
        // a zero latch have no effect.
        delegate = CountDownLatch(1)
    }

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor(produceNewData: UnaryFunction) {
        delegate = produceNewData
    }

    /**
     * Leaves delegate null, so every callback's cast fails until delegate is assigned.
     */
    constructor(marker: Int)

    override fun a(e: CorruptionException): Any? {
        // Passes the corruption exception to the function and returns its result unchanged.
        return (delegate as UnaryFunction).invoke(e)
    }

    override fun onRequestComplete(
        url: String?,
        status: Int,
        error: IOException?,
        body: ByteArray?,
        headers: Map<String, List<String>>?
    ) {
        (delegate as com.google.android.gms.measurement.internal.b_2).L(url, status, error, body, headers)
    }

    override val root: View get() = delegate as ConstraintLayout

    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Copies three values from the insets into the layout's fields before calling applyInsets, so
     * the layout applies the new values. The same insets object is returned, so the insets are
     * passed on unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val left = insets.a()
        val layout = delegate as InsetsLayout
        layout.leftInset = left
        layout.topInset = insets.b()
        layout.rightInset = insets.c()
        layout.applyInsets()
        return insets
    }

    override fun onFailure(e: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    companion object {
        @JvmStatic
        fun collectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): CallbackHolder {
            // The hierarchical flag is fixed to false; the resulting info object is kept only as
            // the delegate.
            return CallbackHolder(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode)
            )
        }
    }
}
