// Stand-in for Firebase components (Provider, renamed package as the app names it).
package providers;

public interface ProviderValue {
    Object get();
}
