/*
 * Creates the AppComponent on first request and returns that same instance afterwards, using
 * double-checked locking on lock with the volatile apiService field. The build wraps module's
 * application in a fresh ComponentWrapper together with a new RetrofitHelper and a new x_2.
 */
package app.di;

import components.ComponentProvider;
import instagram.panocut.api.RetrofitHelper;
import instagram.panocut.base.AppComponent;
import instagram.panocut.base.ComponentWrapper;

import retrofit2.x_2;

public final class ServiceModuleHolder implements ComponentProvider {

    public final Object lock = new Object();
    public final ComponentWrapper module;
    public volatile AppComponent apiService;

    public ServiceModuleHolder(ComponentWrapper module) {
        this.module = module;
    }

    @Override
    public final Object getGeneratedComponent() {
        if (this.apiService == null) {
            synchronized (this.lock) {
                if (this.apiService == null) {
                    apiService = new AppComponent(new ComponentWrapper(this.module.application), new RetrofitHelper(), new x_2());
                }
            }
        }
        return this.apiService;
    }
}
