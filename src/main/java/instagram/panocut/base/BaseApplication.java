/*
 * Base application that installs MultiDex from attachBaseContext unless the VM already supports
 * it, exposes its component through a ServiceModuleHolder built around this application, and
 * publishes itself in a static field once onCreate has run. The value behind getAppComponent is
 * created lazily on first access. onCreate runs a one-time component lookup, guarded by a flag,
 * before the core onCreate.
 */
package instagram.panocut.base;


import instagram.garneno.base.MyApplication;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.room.g0_2;

import component.ComponentProvider;
import core.CoreApplication;
import app.di.ServiceModuleHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import multidex.MultiDexInstaller;
import preferences.PreferenceHolder;

import java.io.File;
import java.util.HashSet;

public abstract class BaseApplication extends CoreApplication implements ComponentProvider {

    /**
     * Set in onCreateApp after the superclass onCreate, so it is null until the application's
     * onCreate has run.
     */
    public static BaseApplication instance;

    /**
     * Built on the first getValue call; Kotlin's lazy with no mode argument synchronizes that
     * first initialization.
     */
    public final Lazy appComponentLazy = LazyKt.lazy(new g0_2(4));

    public boolean multidexInstalled = false;

    /**
     * Built during field initialization, before attachBaseContext runs, with a wrapper that holds
     * this application.
     */
    public final ServiceModuleHolder componentProvider = new ServiceModuleHolder(new ComponentWrapper(this));

    public BaseApplication() {
        super(0);
    }

    public final PreferenceHolder getAppComponent() {
        return (PreferenceHolder) appComponentLazy.getValue();
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        HashSet installedApks = MultiDexInstaller.installedApks;
        Log.i("MultiDex", "Installing application");
        // When the VM already loads secondary dex files itself, only a log line is written and
        // nothing is installed.
        if (MultiDexInstaller.vmHasMultidexSupport) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // Missing ApplicationInfo ends setup early, skipping both the install and the done
                // log.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                // The install is given the APK path and the app's private data directory.
                MultiDexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any install failure is logged with its stack trace, then rethrown as a
                // RuntimeException carrying only the message, so attachBaseContext fails instead
                // of continuing.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public final Object component() {
        return componentProvider.component();
    }

    public final void onCreateApp() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onCreate() {
        // The flag makes this block run once: the first call casts the component to
        // ComponentMarker and this application to MyApplication, so a component or subclass of
        // another type throws ClassCastException.
        if (!multidexInstalled) {
            multidexInstalled = true;
            ComponentMarker appComponent = (ComponentMarker) component();
            MyApplication myApplication = (MyApplication) this;
        }
        // onCreateApp runs the core onCreate and only then sets the static instance.
        onCreateApp();
    }
}
