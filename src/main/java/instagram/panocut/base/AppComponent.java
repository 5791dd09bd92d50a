/*
 * Root component that keeps the module wrapper, a RetrofitHelper and a Retrofit instance, and
 * wraps four GsonApiProvider instances with Memoizer.memoize, each built with this component and a
 * different integer selector. ViewModelFactory later reads the E, F, G and H providers to obtain
 * repositories and API services for view models.
 */
package instagram.panocut.base;

import component.ComponentHolder;
import di.SingletonEntry;
import instagram.panocut.api.RetrofitHelper;
import provider.InstanceProvider;
import provider.Memoizer;

public final class AppComponent implements SingletonEntry, ComponentHolder, ComponentMarker {

    /**
     * Field initializers run before the constructor body, so self already refers to this instance
     * when the providers below are created.
     */
    public final AppComponent self = this;
    public final ComponentWrapper moduleComponent;
    public final RetrofitHelper retrofitHelper;
    public final retrofit2.x_2 retrofit;
    public final InstanceProvider viewModelProviderE;
    public final InstanceProvider viewModelProviderF;
    public final InstanceProvider viewModelProviderG;
    public final InstanceProvider viewModelProviderH;

    public AppComponent(
            ComponentWrapper moduleComponentParam,
            RetrofitHelper retrofitHelperParam,
            retrofit2.x_2 retrofitParam) {

        this.retrofitHelper = retrofitHelperParam;
        this.moduleComponent = moduleComponentParam;
        this.retrofit = retrofitParam;
        // Selectors do not follow field order: E gets 1, F gets 0, G gets 3, H gets 2;
        // ViewModelFactory casts E to RawPostService, F to ApiRepository, G to GsonApi and H to
        // CountryRepository, so those casts depend on the selector passed here.
        this.viewModelProviderE = Memoizer.memoize(new GsonApiProvider(self, 1));
        this.viewModelProviderF = Memoizer.memoize(new GsonApiProvider(self, 0));
        this.viewModelProviderG = Memoizer.memoize(new GsonApiProvider(self, 3));
        this.viewModelProviderH = Memoizer.memoize(new GsonApiProvider(self, 2));
    }
}
