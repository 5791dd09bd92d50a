// Stand-in for AndroidX Lifecycle Observer.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
