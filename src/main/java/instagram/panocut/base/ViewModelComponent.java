/*
 * Builds four ViewModelFactory instances with ids 0 to 3, each sharing the AppComponent and this
 * component; per ViewModelFactory.get, B yields CommonViewModel, C CountryViewModel, D
 * GraphicViewModel and E SplashViewModel.
 */
package instagram.panocut.base;

import component.ComponentHolder;
import entrypoint.ViewModelEntry;

public final class ViewModelComponent implements ViewModelEntry,
        ComponentHolder {
    public final AppComponent appComponent;

    public final ViewModelFactory providerB;

    public final ViewModelFactory providerC;

    public final ViewModelFactory providerD;

    public final ViewModelFactory providerE;

    public ViewModelComponent(
            AppComponent appComponentParam,
            ApplicationComponent applicationComponentParam) {

        this.appComponent = appComponentParam;
        // this is passed before the factory fields are all set; the factories only read
        // viewModelComponent.appComponent inside get(), and that field is already assigned above.
        this.providerB =
                new ViewModelFactory(appComponent, this, 0);
        this.providerC =
                new ViewModelFactory(appComponent, this, 1);
        this.providerD =
                new ViewModelFactory(appComponent, this, 2);
        this.providerE =
                new ViewModelFactory(appComponent, this, 3);
    }

}
