// Stand-in for Firebase components (Provider and Deferred.DeferredHandler, renamed package).
package provision

fun interface ProviderValue {
    fun get(): Any?
}

fun interface ProviderCallback {
    fun onProvided(value: ProviderValue)
}
