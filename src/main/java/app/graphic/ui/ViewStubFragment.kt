/*
 * Base for fragments that first show a stub layout and inflate their real content into a ViewStub.
 * onCreateView binds the stub layout and inflates the content only when loadPending is set and it
 * has not already been inflated, then passes the inflated view to onViewInflated. stubInflated is
 * cleared on pause and stop, loadPending is cleared in onDestroyView2, and onStart posts a task to
 * the UI thread. The class also holds the loading, network and paging flags that FragmentTask and
 * FragmentResultCallback read and write.
 */
package app.graphic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.app.Activity
import androidx.activity.k_2
import app.garneno.layout.PanelBinding
import databinding.CropTouchHandler
import instagram.panocut.R
import instagram.panocut.database.AppDatabase
import instagram.panocut.base.LoadingDialogFragment

abstract class ViewStubFragment : LoadingDialogFragment() {

    lateinit var stubBinding: CropTouchHandler
    var loadingStub: ViewStub? = null
    var stubInflated = false
    var loadPending: Boolean = false

    val showProgress: Boolean = true

    /** The page's alert panel (no internet, nothing found). */
    var alertContent: PanelBinding? = null
    var isReceiverRegistered = false
    /** The last network state the page acted on. */
    var isLoading = false
    var isNetworkConnected = false
    var hasError = false
    var isLoaded = false
    var hasMore = false
    var isLoadingMore = false
    var totalCount = 0
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so read this
     * only while attached.
     */
    val hostActivity: Activity get() = requireActivity()
    val appDatabase: AppDatabase? get() = database

    abstract fun onViewInflated(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // showProgress is a constant true, so the progress bar is always made visible during
        // inflation and is hidden right after it.
        val visibility = if (!showProgress) {View.GONE} else {View.VISIBLE}

        val view2 = inflater.inflate(R.layout.view_stub, container, false)

        stubBinding = CropTouchHandler.bind(view2)

        loadingStub = stubBinding.stub
        // content layout that replaces the stub when it is inflated
        loadingStub!!.layoutResource = 2131558487

        // Nothing is inflated while loadPending is false. stubInflated guards against a second
        // inflate, because a ViewStub leaves its parent after its first inflate.
        if (loadPending && !stubInflated) {
            stubBinding.progressBar.visibility = visibility
            val childView = loadingStub!!.inflate()
            onViewInflated(childView)
            stubInflated = true
            if (view2 != null) {
                stubBinding.progressBar.visibility = View.GONE
            }
        }
        return stubBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag lets the next onCreateView inflate the content again.
        stubInflated = false
    }

    override fun onStop() {
        super.onStop()
        stubInflated = false
    }

    override fun onDestroyView2() {
        super.onDestroyView2()
        loadPending = false
    }

    override fun onStart() {
        super.onStart()
        hostActivity.runOnUiThread(k_2(this, 6))
    }
}
