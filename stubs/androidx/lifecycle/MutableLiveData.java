// Stand-in for AndroidX Lifecycle MutableLiveData.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    /** postValue under the name the code uses. */
    public void g(T value) {
        postValue(value);
    }
}
