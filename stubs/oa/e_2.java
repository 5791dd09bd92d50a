// Stand-in for Firebase components/heartbeat/platform-info/Crashlytics names under obfuscated packages (no-op).
package oa;

/** ComponentFactory: c(container) creates the component. */
public interface e_2<T> {
    T c(b7.o_2 container);
}
