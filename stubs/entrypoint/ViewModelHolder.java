// Stand-in for Hilt's RetainedLifecycleImpl: runs its listeners once when cleared.
package entrypoint;

import java.util.ArrayList;
import java.util.List;

public class ViewModelHolder implements viewmodel.ViewModelHolder {
    private final List<Runnable> listeners = new ArrayList<>();

    public void addOnClearedListener(Runnable listener) {
        listeners.add(listener);
    }

    @Override
    public void notifyCleared() {
        for (Runnable listener : listeners) listener.run();
        listeners.clear();
    }
}
