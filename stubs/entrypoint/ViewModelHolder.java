// Stand-in for Hilt's RetainedLifecycleImpl: no listener is ever added, so clearing runs nothing.
package entrypoint;

public class ViewModelHolder implements viewmodel.ViewModelHolder {
    @Override
    public void notifyCleared() {}
}
