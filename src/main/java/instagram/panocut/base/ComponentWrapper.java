/*
 * Holds the application so components, such as ViewModelFactory, can reach it.
 */
package instagram.panocut.base;

public final class ComponentWrapper {

    public final BaseApplication application;

    public ComponentWrapper(BaseApplication application) {
        this.application = application;
    }
}
