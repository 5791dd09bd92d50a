package app.gallery.support

/**
 * Base of the view-model factory strategies; its companion gives the activities their default
 * view-model factory.
 */
abstract class CropImageKt {
    companion object {
        /**
         * The activity's default view-model factory: the app's view models are made by a
         * ViewModelComponent over the application's AppComponent, with their services; any other class
         * goes to delegate.
         */
        @JvmStatic
        fun activityFactory(activity: androidx.activity.ComponentActivity, delegate: androidx.lifecycle.y0_2): androidx.lifecycle.y0_2 {
            val application = activity.application as? components.ComponentProvider ?: return delegate
            val appComponent = application.component() as instagram.panocut.base.AppComponent
            val component = instagram.panocut.base.ViewModelComponent(appComponent, instagram.panocut.base.ApplicationComponent(appComponent))
            val providers = mapOf(
                instagram.panocut.viewmodel.CommonViewModel::class.java to component.providerB,
                instagram.panocut.viewmodel.CountryViewModel::class.java to component.providerC,
                instagram.panocut.viewmodel.GraphicViewModel::class.java to component.providerD,
                instagram.panocut.viewmodel.SplashViewModel::class.java to component.providerE
            )
            return object : androidx.lifecycle.y0_2 {
                @Suppress("UNCHECKED_CAST")
                override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                    providers[modelClass]?.get() as T? ?: delegate.create(modelClass)
            }
        }
    }
}
