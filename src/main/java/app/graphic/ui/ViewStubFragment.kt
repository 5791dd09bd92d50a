package app.graphic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.k_2
import databinding.CropTouchHandler
import instagram.panocut.R
import instagram.panocut.base.LoadingDialogFragment

abstract class ViewStubFragment : LoadingDialogFragment() {

    private lateinit var binding: CropTouchHandler
    private var loadingStub: ViewStub? = null
    private var stubInflated = false
    private var loadPending: Boolean = false

    val showProgress: Boolean = true

    protected abstract fun onViewInflated(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // showProgress is a constant true, so this is always VISIBLE.
        val visibility = if (!showProgress) {View.GONE} else {View.VISIBLE}

        val view2 = inflater.inflate(R.layout.view_stub, container, false)

        binding = CropTouchHandler.bind(view2)

        loadingStub = binding.stub
        // content layout that replaces the stub when it is inflated
        loadingStub!!.layoutResource = 2131558487

        // Inflates the content at most once per view, and only while a load is pending. The
        // progress bar is shown during inflation and onViewInflated, then hidden.
        if (loadPending && !stubInflated) {
            binding.progressBar.visibility = visibility
            val childView = loadingStub!!.inflate()
            onViewInflated(childView)
            stubInflated = true
            if (view2 != null) {
                binding.progressBar.visibility = View.GONE
            }
        }
        return binding.root
    }

    /**
     * Clearing the flag lets the next onCreateView inflate the stub again.
     */
    override fun onPause() {
        super.onPause()
        stubInflated = false
    }

    override fun onStop() {
        super.onStop()
        stubInflated = false
    }

    override fun onDestroyView2() {
        super.onDestroyView2()
        // A recreated view stays on the bare stub until loadPending is set again.
        loadPending = false
    }

    override fun onStart() {
        super.onStart()
        hostActivity.runOnUiThread(k_2(this, 6))
    }
}
