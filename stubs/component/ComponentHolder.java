// Stand-in for Hilt's GeneratedComponent marker.
package component;

public interface ComponentHolder extends components.ComponentHolder {
}
