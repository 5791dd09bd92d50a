// Stand-in for a library's lifecycle listener (renamed package as the app names it).
package state;

public interface StateListener {
    void onStarted(StateSource source);

    void onEnded(StateSource source);

    void onCancelled(StateSource source);

    void onPaused();

    void onResumed();
}
