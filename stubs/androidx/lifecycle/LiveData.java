// Stand-in for AndroidX Lifecycle LiveData: holds a value and delivers it to observers whose owner is started.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private static Handler mainHandler;
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private final Map<Observer<? super T>, Integer> seen = new HashMap<>();
    private int version;
    private Object data = NOT_SET;

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        // Observing again with another owner just replaces that owner; the library throws
        // IllegalArgumentException.
        observers.put(observer, owner);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeObserver(observer);
                    source.getLifecycle().removeObserver(this);
                } else {
                    deliver(observer);
                }
            }
        });
        deliver(observer);
    }

    public void removeObserver(Observer<? super T> observer) {
        observers.remove(observer);
        seen.remove(observer);
    }

    protected void setValue(T value) {
        version++;
        data = value;
        for (Observer<? super T> observer : new ArrayList<>(observers.keySet())) deliver(observer);
    }

    protected void postValue(T value) {
        synchronized (LiveData.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        // Each post runs its own setValue; the library keeps only the latest value posted before
        // the main thread runs.
        mainHandler.post(() -> setValue(value));
    }

    @SuppressWarnings("unchecked")
    private void deliver(Observer<? super T> observer) {
        if (data == NOT_SET || !observers.containsKey(observer)) return;
        if (!observers.get(observer).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        Integer last = seen.get(observer);
        if (last != null && last >= version) return;
        seen.put(observer, version);
        observer.onChanged((T) data);
    }
}
