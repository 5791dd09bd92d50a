// Stand-in for AndroidX Lifecycle ViewModel: view models, their store, the provider that creates them, and viewModelScope.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ViewModel {
    internal var scope: CoroutineScope? = null

    protected open fun onCleared() {}

    internal fun clear() {
        scope?.cancel()
        onCleared()
    }
}

/** ViewModel under the name the code uses; d is onCleared under the name the code overrides. */
abstract class w0_2 : ViewModel() {
    open fun d() {}

    override fun onCleared() = d()
}

val ViewModel.viewModelScope: CoroutineScope
    get() = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main).also { scope = it }

/** viewModelScope as the code calls it: w_2.i(model). */
object w_2 {
    @JvmStatic
    fun i(model: ViewModel): CoroutineScope = model.viewModelScope
}

open class ViewModelStore {
    private val map = LinkedHashMap<String, ViewModel>()

    fun put(key: String, model: ViewModel) {
        map.put(key, model)?.clear()
    }

    operator fun get(key: String): ViewModel? = map[key]

    fun clear() {
        for (model in map.values) model.clear()
        map.clear()
    }
}

interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
}

/** ViewModelProvider.Factory under the name the code uses. */
interface y0_2 {
    fun <T : ViewModel> create(modelClass: Class<T>): T =
        try {
            modelClass.getDeclaredConstructor().newInstance()
        } catch (e: ReflectiveOperationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }

    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)
}

interface HasDefaultViewModelProviderFactory {
    val defaultViewModelProviderFactory: y0_2
    val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty
}

/** Creates a view model once per store and key, then hands back the kept one. */
open class ViewModelProvider(
    private val store: ViewModelStore,
    private val factory: y0_2,
    private val extras: CreationExtras,
) {
    open class NewInstanceFactory : y0_2

    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: NewInstanceFactory(),
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
    )

    operator fun <T : ViewModel> get(modelClass: Class<T>): T =
        get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.name, modelClass)

    @Suppress("UNCHECKED_CAST")
    operator fun <T : ViewModel> get(key: String, modelClass: Class<T>): T {
        val kept = store[key]
        if (modelClass.isInstance(kept)) return kept as T
        val model = factory.create(modelClass, extras)
        store.put(key, model)
        return model
    }
}

/** ViewModelProvider under the name the code uses; get() asks the factory for its one model. */
class a1_2(store: ViewModelStore, factory: y0_2, extras: CreationExtras) : ViewModelProvider(store, factory, extras) {
    fun get(): ViewModel = get(w0_2::class.java)

    /** get() under the name the code calls. */
    fun a(): ViewModel = get()
}
