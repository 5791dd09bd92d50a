// Stand-in for AndroidX Lifecycle MutableLiveData under the name the code uses; g posts a value to the main thread.
package androidx.lifecycle;

public class f0_2<T> extends MutableLiveData<T> {
    /** setValue under the name the code calls. */
    public void i(T value) {
        setValue(value);
    }
}
