/*
 * Creates a view model chosen by id on each get() call: 0 CommonViewModel, 1 CountryViewModel, 2
 * GraphicViewModel, 3 SplashViewModel. Each is built from a repository taken from one AppComponent
 * provider and the application from the module wrapper, then handed an API service from a second
 * provider. The repository is read through the held appComponent and the service through
 * viewModelComponent.appComponent, which ViewModelComponent sets to the same object.
 */
package instagram.panocut.base;

import app.api.GsonApi;
import app.download.ApiRepository;
import app.download.RawPostService;
import instagram.panocut.viewmodel.CommonViewModel;
import instagram.panocut.viewmodel.CountryViewModel;
import instagram.panocut.viewmodel.GraphicViewModel;
import instagram.panocut.viewmodel.SplashViewModel;
import provider.InstanceProvider;
import repository.CountryRepository;
import util.ValueFormatter;

public final class ViewModelFactory implements InstanceProvider {

    public final AppComponent appComponent;

    public final ViewModelComponent viewModelComponent;
    public final int id;

    public ViewModelFactory(
            AppComponent appComponentParam,
            ViewModelComponent viewModelComponentParam, int id) {

        this.appComponent = appComponentParam;
        this.viewModelComponent = viewModelComponentParam;
        this.id = id;
    }

    @Override
    public final Object get() {

        // Provider F supplies the ApiRepository for ids 0, 2 and 3; provider H supplies the
        // CountryRepository for id 1.
        switch (id) {
            case 3: {
                ApiRepository repository = (ApiRepository) appComponent.viewModelProviderF.get();
                BaseApplication application = appComponent.moduleComponent.application;
                // The application reference is checked before it reaches the constructor; the same
                // check precedes each of the four constructions.
                ValueFormatter.check(application);
                SplashViewModel splashViewModel = new SplashViewModel(repository, application);
                // The service is assigned after construction, so the view model's constructor runs
                // without it.
                splashViewModel.apiService =
                        (RawPostService) viewModelComponent.appComponent.viewModelProviderE.get();
                return splashViewModel;
            }
            case 2: {
                ApiRepository repository = (ApiRepository) appComponent.viewModelProviderF.get();
                BaseApplication application = appComponent.moduleComponent.application;
                ValueFormatter.check(application);
                GraphicViewModel graphicViewModel = new GraphicViewModel(repository, application);
                graphicViewModel.apiService =
                        (RawPostService) viewModelComponent.appComponent.viewModelProviderE.get();
                return graphicViewModel;
            }
            case 1: {
                CountryRepository repository = (CountryRepository) appComponent.viewModelProviderH.get();
                BaseApplication application = appComponent.moduleComponent.application;
                ValueFormatter.check(application);
                CountryViewModel countryViewModel = new CountryViewModel(repository, application);
                // Id 1 is the only case that takes its service from provider G, cast to GsonApi;
                // the other three cast provider E to RawPostService.
                countryViewModel.countryService =
                        (GsonApi) viewModelComponent.appComponent.viewModelProviderG.get();
                return countryViewModel;
            }
            case 0: {
                ApiRepository repository = (ApiRepository) appComponent.viewModelProviderF.get();
                BaseApplication application = appComponent.moduleComponent.application;
                ValueFormatter.check(application);
                CommonViewModel commonViewModel = new CommonViewModel(repository, application);
                // CommonViewModel receives its service through a setter rather than a direct field
                // write.
                commonViewModel.setApiService(
                        (RawPostService) viewModelComponent.appComponent.viewModelProviderE.get());
                return commonViewModel;
            }
            default:
                // Any id outside 0 to 3 throws an AssertionError carrying that id; for example, an
                // id of 4 fails here on the first get() call.
                throw new AssertionError(id);
        }
    }
}
