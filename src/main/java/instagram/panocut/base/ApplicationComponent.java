/*
 * Component that keeps the AppComponent it was built from plus one memoized SingletonProvider made
 * with the no-argument constructor, whose id of 0 makes get() return a new ViewModelHolder.
 */
package instagram.panocut.base;

import component.ComponentHolder;
import di.ActivityRetainedEntry;
import app.di.ViewModelEntryPoint;
import provider.InstanceProvider;
import provider.Memoizer;

public final class ApplicationComponent implements ActivityRetainedEntry,
        ViewModelEntryPoint,
        ComponentHolder {
    public final AppComponent appComponent;

    public final ApplicationComponent self = this;

    public final InstanceProvider provider;

    public ApplicationComponent(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.provider = Memoizer.memoize(new SingletonProvider());
    }
}
