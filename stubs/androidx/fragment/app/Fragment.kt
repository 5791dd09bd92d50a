// Stand-in for AndroidX Fragment: a fragment follows its activity's lifecycle; its view is created and put into its container when added.
package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.y0_2

open class Fragment : LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    private val registry = LifecycleRegistry(this)
    private var viewOwner: ViewOwner? = null
    private var store: ViewModelStore? = null
    private var host: FragmentActivity? = null
    private var args: Bundle? = null
    private var containerView: ViewGroup? = null
    private var fragmentView: View? = null
    internal var containerId: Int = 0
    internal var fragmentTag: String? = null

    override val lifecycle: Lifecycle get() = registry

    override val viewModelStore: ViewModelStore get() = store ?: ViewModelStore().also { store = it }

    override val defaultViewModelProviderFactory: y0_2
        get() = host?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory()

    override val defaultViewModelCreationExtras: CreationExtras
        get() = host?.defaultViewModelCreationExtras ?: CreationExtras.Empty

    val viewLifecycleOwner: LifecycleOwner
        get() = viewOwner ?: throw IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null")

    val activity: FragmentActivity? @JvmName("activityOrNull") get() = host
    /** getActivity as Kotlin code calls it on the Java library class. */
    fun getActivity(): FragmentActivity? = host
    val context: Context? get() = host
    val view: View? get() = fragmentView
    val tag: String? get() = fragmentTag
    val id: Int get() = containerId
    val isAdded: Boolean get() = host != null
    val isResumed: Boolean get() = registry.currentState == Lifecycle.State.RESUMED

    var arguments: Bundle?
        get() = args
        set(value) { args = value }

    fun requireActivity(): FragmentActivity = host ?: throw IllegalStateException("Fragment $this not attached to an activity.")
    fun requireContext(): Context = requireActivity()
    fun requireArguments(): Bundle = args ?: throw IllegalStateException("Fragment $this does not have any arguments.")
    fun requireView(): View = fragmentView ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")
    fun getString(resId: Int): String = requireContext().getString(resId)
    /** getString under the name the code calls. */
    fun p(resId: Int): String = getString(resId)
    /** mCalled: the code sets it at the end of its lifecycle overrides. */
    @JvmField var g0: Boolean = false

    /** getActivity under the name the code calls. */
    fun j(): FragmentActivity? = host
    /** requireActivity under the name the code calls, as the activity type the caller expects. */
    @Suppress("UNCHECKED_CAST")
    fun <T : FragmentActivity> N(): T = requireActivity() as T
    /** requireArguments under the name the code calls. */
    fun O(): Bundle = requireArguments()
    /** setArguments under the name the code calls. */
    fun T(bundle: Bundle?) { args = bundle }

    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null
    /** onCreateView under the name the code overrides. */
    open fun A(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container, savedInstanceState)
    /** Called with the new view, under the name the code overrides. */
    open fun K(view: View) {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroyView() {}
    open fun onDestroyView2() {}
    /** onDestroyView under the name the code overrides. */
    open fun C() {
        onDestroyView()
        onDestroyView2()
    }
    open fun onDestroy() {}

    private val follower = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> { onStart(); move(event) }
            Lifecycle.Event.ON_RESUME -> { onResume(); move(event) }
            Lifecycle.Event.ON_PAUSE -> { move(event); onPause() }
            Lifecycle.Event.ON_STOP -> { move(event); onStop() }
            Lifecycle.Event.ON_DESTROY -> remove()
            else -> {}
        }
    }

    private fun move(event: Lifecycle.Event) {
        viewOwner?.registry?.handleLifecycleEvent(event)
        registry.handleLifecycleEvent(event)
    }

    /** Attaches to the activity, creates the view into the container and follows the activity's lifecycle. */
    internal fun add(activity: FragmentActivity, containerId: Int, tag: String?) {
        host = activity
        this.containerId = containerId
        fragmentTag = tag
        onCreate(null)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val container = if (containerId != 0) activity.findViewById<ViewGroup>(containerId) else null
        val created = A(LayoutInflater.from(activity), container, null)
        if (created != null) {
            fragmentView = created
            containerView = container
            viewOwner = ViewOwner().also { it.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
            K(created)
            if (container != null && created.parent == null) container.addView(created)
        }
        activity.lifecycle.addObserver(follower)
    }

    internal fun remove() {
        val activity = host ?: return
        activity.lifecycle.removeObserver(follower)
        if (registry.currentState.isAtLeast(Lifecycle.State.RESUMED)) { move(Lifecycle.Event.ON_PAUSE); onPause() }
        if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) { move(Lifecycle.Event.ON_STOP); onStop() }
        if (fragmentView != null) {
            viewOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            C()
            containerView?.removeView(fragmentView)
            fragmentView = null
            viewOwner = null
        }
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        onDestroy()
        if (!activity.isChangingConfigurations) store?.clear()
        host = null
    }

    private class ViewOwner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }
}

/** Fragment under the name the code uses. */
open class z_2 : Fragment()
