/*
 * Provider whose get() picks its result by id: 0 builds a new ViewModelHolder on every call, 1
 * returns the PerformanceConfig instance, 2 the RemoteConfigManager instance, and any other id the
 * SessionManager instance, each of the last three passed through ValueFormatter.check before being
 * returned.
 */
package instagram.panocut.base;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import config.PerformanceConfig;
import app.garneno.layout.OverlayBinding;
import entrypoint.ViewModelHolder;
import provider.InstanceProvider;
import util.ValueFormatter;

public final class SingletonProvider implements InstanceProvider {

    public final int id;

    /**
     * The binding argument is not stored; only the id is kept.
     */
    public SingletonProvider(OverlayBinding binding, int id) {
        this.id = id;
    }

    public SingletonProvider() {
        // The no-argument form, used by ApplicationComponent, fixes the id at 0.
        this.id = 0;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                return new ViewModelHolder();
            case 1: {
                PerformanceConfig performanceConfig = PerformanceConfig.getInstance();
                ValueFormatter.check(performanceConfig);
                return performanceConfig;
            }
            case 2: {
                RemoteConfigManager instance = RemoteConfigManager.getInstance();
                ValueFormatter.check(instance);
                return instance;
            }
            // default also catches ids such as 3 or negative values, so an unexpected id yields
            // the SessionManager instance rather than an error.
            default: {
                SessionManager instance = SessionManager.getInstance();
                ValueFormatter.check(instance);
                return instance;
            }
        }
    }
}
