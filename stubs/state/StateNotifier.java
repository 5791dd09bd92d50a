// Stand-in for a library's lifecycle notifier (renamed package as the app names it).
package state;

public interface StateNotifier {
    void notifyStateChange(StateListener listener, StateSource source);
}
