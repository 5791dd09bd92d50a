// Stand-in for Hilt's activity-retained component factory (ActivityRetainedComponentManager's
// ViewModelProvider.Factory) under the renamed name the code uses: kind 1 builds the retained
// component from the application's singleton component and keeps it in a view model.
package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel

class ViewModelFactory(@JvmField val componentSource: androidx.activity.p_2, @JvmField val kind: Int) : androidx.lifecycle.y0_2 {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val singleton = (componentSource.application as components.ComponentProvider).generatedComponent()
            as instagram.panocut.base.AppComponent
        return app.di.ViewModelComponentHolder(
            instagram.panocut.base.ApplicationComponent(singleton),
            store.ViewModelStore(),
        ) as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)
}
