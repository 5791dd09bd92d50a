// Stand-in for Google Analytics for Firebase (measurement): the base of a component bound to the
// service host (renamed package as the code names it).
package component;

public abstract class BaseComponent {
    public final Object host;

    public BaseComponent(Object host) {
        this.host = host;
    }

    public void flushTasks() {}
}
