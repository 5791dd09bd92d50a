package instagram.garneno.base

import org.robolectric.Shadows.shadowOf

/**
 * Robolectric runs the tests with this application (its "Test" + application class name rule): the
 * host gives the app its install source, as a device that installed it from the store would.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        shadowOf(packageManager).setInstallSourceInfo(packageName, "com.android.vending", "com.android.vending")
        super.onCreate()
    }
}
