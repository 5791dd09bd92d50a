// Stand-in for Firebase components (Deferred.DeferredHandler, renamed package as the app names it).
package providers;

public interface ProviderCallback {
    void onProvide(ProviderValue value);
}
