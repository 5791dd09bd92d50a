/*
 * Gives subclasses access to objects held by their host, which is cast to AppHost on each call.
 * Each getter reads one host field and checks it with AppHost.ensureInitialized before returning
 * it. flushTasks checks the owner with ensureActive, then forwards to it.
 */
package app.audience;

import component.BaseComponent;

public abstract class AppComponent extends BaseComponent {
    @Override
    public final void flushTasks() {
        AppOwner owner = ((AppHost) host).owner;
        AppHost.ensureActive(owner);
        owner.flushTasks();
    }

    public final MeasurementManager2 getMeasurementService() {
        MeasurementManager2 it = ((AppHost) host).measurementManager;
        AppHost.ensureInitialized(it);
        return it;
    }

    public final ConfigService getConfigService() {
        ConfigService it = ((AppHost) host).configService;
        AppHost.ensureInitialized(it);
        return it;
    }

    public final StorageService getStorageService() {
        StorageService it = ((AppHost) host).storageService;
        AppHost.ensureInitialized(it);
        return it;
    }

    public AppComponent(AppHost appHost) {
        super(appHost);
    }
}
