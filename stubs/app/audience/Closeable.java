// Stand-in for the measurement flag supplier under the third name the project's copies use (app.audience.Closeable).
package app.audience;

public interface Closeable {
    Object getFlagValue();
}
