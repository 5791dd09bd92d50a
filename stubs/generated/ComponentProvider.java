// Stand-in for Hilt's GeneratedComponentManager (name used by the media activity base).
package generated;

public interface ComponentProvider extends components.ComponentProvider {
}
