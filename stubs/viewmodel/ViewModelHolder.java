// Stand-in for Hilt's ActivityRetainedLifecycle.
package viewmodel;

public interface ViewModelHolder {
    void notifyCleared();
}
