/*
 * Holder for an activity of the app-level and application-level components, each set once in the
 * constructor; it implements several entry and marker interfaces but declares no methods of its
 * own.
 */
package instagram.panocut.base;

import component.ComponentHolder;
import entrypoint.ActivityEntry;
import injector.ActivityInjector;

public final class ActivityComponent implements ActivityEntry,
        ComponentHolder,
        ScreenMarker, ActivityInjector {

    public ActivityComponent(
            AppComponent appComponentParam,
            ApplicationComponent applicationComponentParam) {

        appComponent = appComponentParam;
        applicationComponent = applicationComponentParam;
    }

    public final AppComponent appComponent;
    public final ApplicationComponent applicationComponent;

}
