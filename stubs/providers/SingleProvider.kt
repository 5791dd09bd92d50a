// Stand-in for Firebase components (OptionalProvider and LazySet, renamed package): a provider set
// once (value, callback, EMPTY) and a set filled from pending providers once resolved.
package providers

import provision.ProviderCallback
import provision.ProviderValue

class SingleProvider {
    @JvmField @Volatile var value: ProviderValue = EMPTY
    @JvmField var callback: ProviderCallback? = null

    companion object {
        @JvmField val EMPTY = ProviderValue { null }
    }
}

class ListProvider {
    @JvmField @Volatile var resolved: MutableSet<Any?>? = null
    @JvmField val pending: MutableSet<ProviderValue> = java.util.concurrent.ConcurrentHashMap.newKeySet()
}
