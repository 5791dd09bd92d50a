// Stand-in for AndroidX Activity ComponentActivity: an Activity carrying a lifecycle, view models, back handling and the activity-result API.
package androidx.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.y0_2

open class ComponentActivity : android.app.Activity(), OnBackPressedDispatcherOwner, ViewModelStoreOwner,
    HasDefaultViewModelProviderFactory, ActivityResultCaller {

    private val registry = LifecycleRegistry(this)

    /** The lifecycle registry under the name the code reads. */
    @JvmField val c: LifecycleRegistry = registry
    /**
     * The store lives in this instance only, so a new activity after a configuration change starts
     * with an empty one, whereas AndroidX carries it over through the non-configuration instance.
     */
    private var store: ViewModelStore? = null
    private val contextListeners = ArrayList<OnContextAvailableListener>()
    private val pending = HashMap<Int, Pair<ActivityResultContract<*, *>, ActivityResultCallback<*>>>()
    private var nextRequestCode = 0x10000

    override val lifecycle: Lifecycle get() = registry

    override val viewModelStore: ViewModelStore
        get() = store ?: ViewModelStore().also { store = it }

    /**
     * This is NewInstanceFactory here, unlike AndroidX, whose default is a
     * SavedStateViewModelFactory, so view models that need an Application or a SavedStateHandle
     * can't be made.
     */
    override val defaultViewModelProviderFactory: y0_2 get() = f()

    /**
     * These extras are empty here, unlike AndroidX, which fills in the application, the
     * saved-state and store owners and the intent extras as default arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = g()

    override val onBackPressedDispatcher: OnBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    /** The default view model factory, under the name the code overrides. */
    open fun f(): y0_2 = ViewModelProvider.NewInstanceFactory()

    /** The default creation extras, under the name the code calls. */
    open fun g(): CreationExtras = MutableCreationExtras()

    /** The view model store, under the name the code calls. */
    fun i(): ViewModelStore = viewModelStore

    /** addOnContextAvailableListener under the name the code calls. */
    fun n(listener: OnContextAvailableListener) = addOnContextAvailableListener(listener)

    fun addOnContextAvailableListener(listener: OnContextAvailableListener) {
        contextListeners.add(listener)
        if (registry.currentState != Lifecycle.State.INITIALIZED) listener.onContextAvailable(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        for (listener in contextListeners.toList()) listener.onContextAvailable(this)
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) store?.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    @Suppress("DEPRECATION")
    internal fun platformBack() = super.onBackPressed()

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> {
        // Registering works at any lifecycle state here, whereas AndroidX throws once the activity
        // is STARTED.
        val requestCode = nextRequestCode++
        pending[requestCode] = contract to callback
        val activity = this
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) {
                val known = contract.getSynchronousResult(activity, input)
                // A known result reaches the callback at once, inside launch, while AndroidX posts
                // it to the main thread.
                if (known != null) {
                    callback.onActivityResult(known)
                    return
                }
                val intent = contract.createIntent(activity, input)
                if (intent.action == ActivityResultContracts.ACTION_REQUEST_PERMISSIONS) {
                    requestPermissions(intent.getStringArrayExtra(ActivityResultContracts.EXTRA_PERMISSIONS) ?: arrayOf(), requestCode)
                } else {
                    startActivityForResult(intent, requestCode)
                }
            }

            override fun unregister() {
                pending.remove(requestCode)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val (contract, callback) = pending[requestCode] ?: return false
        (callback as ActivityResultCallback<Any?>).onActivityResult(contract.parseResult(resultCode, data))
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!deliver(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val data = Intent().putExtra(ActivityResultContracts.EXTRA_PERMISSIONS, permissions)
            .putExtra(ActivityResultContracts.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
        if (!deliver(requestCode, RESULT_OK, data)) super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}

/** ComponentActivity under the name the code uses. */
open class p_2 : ComponentActivity() {
    /** The fully-drawn reporter, made when first read (fullyDrawnReporter under the name the code reads). */
    @JvmField val J: Lazy<s_2> = lazy { s_2() }

    companion object {
        /** A static index the code reads before adding its observer; its value is not used. */
        @JvmField var W: Int = 0

        /** The back fallback: the platform's own onBackPressed (it finishes the activity). */
        @JvmStatic fun l(activity: p_2) = activity.platformBack()
    }
}
