// Stand-in for Hilt's GeneratedComponentManager; the app names its one method in three ways, each
// implementer writes one of them and the others lead to it.
package components;

public interface ComponentProvider {
    default Object getGeneratedComponent() {
        return generatedComponent();
    }

    default Object generatedComponent() {
        return component();
    }

    default Object component() {
        return getGeneratedComponent();
    }
}
