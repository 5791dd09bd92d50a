// Stand-in for Hilt's GeneratedComponentManager (name used by the application and activity bases).
package component;

public interface ComponentProvider extends generated.ComponentProvider {
}
