package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.k_2
import databinding.CropTouchHandler
import instagram.garneno.R
import instagram.panocut.base.LoadingDialogFragment

/**
 * Fragment base that defers heavy view inflation via a [ViewStub]. It inflates
 * `R.layout.fragment_lazy_base`, a wrapper holding a progress bar and the stub;
 * the abstract [onStubInflated] callback runs once the stub is realised.
 */
abstract class LazyStubFragment : LoadingDialogFragment() {

    var stubInflated = false
    var shouldLoad = false
    var stub: ViewStub? = null
    lateinit var binding: CropTouchHandler
    val progressShown: Boolean = true

    /**
     * Called once the lazy stub has been inflated.
     */
    abstract fun onStubInflated(view: View)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_lazy_base, container, false)
        binding = CropTouchHandler.bind(view)
        stub = binding.stub
        // The layout must be set before inflate() is called. A ViewStub inflates only once,
        // because it replaces itself in the parent.
        stub!!.layoutResource = R.layout.fragment_soft_keyboard_null
        // The stub is only inflated here when loading was requested and it is not inflated yet.
        if (!shouldLoad || stubInflated) {
            // The wrapper is returned without the stub's content when loading was not requested,
            // or when the content already exists.
            return binding.root
        }

        if (!progressShown) {
            binding.progressBar.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.VISIBLE
        }
        val inflated: View = stub!!.inflate()
        onStubInflated(inflated)
        // This is set only after onStubInflated returns, so an exception there leaves the flag
        // false.
        stubInflated = true
        if (view != null) {
            binding.progressBar.visibility = View.GONE
        }
        return binding.root
    }

    final override fun onDestroy() {
        super.onDestroy()
        stubInflated = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next onCreateView builds a new wrapper with a fresh stub, so the flag must be
        // cleared for that stub to be inflated.
        stubInflated = false
    }

    final override fun onPause() {
        shouldLoad = false
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        val runnable = k_2(this, 24)
        // onResume runs on the main thread, so runOnUiThread runs the runnable immediately rather
        // than queueing it.
        requireActivity().runOnUiThread(runnable)
    }
}
