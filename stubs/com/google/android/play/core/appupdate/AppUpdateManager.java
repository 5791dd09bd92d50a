// Stand-in for Play In-App Updates (com.google.android.play.core.appupdate): no update is ever offered.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public class AppUpdateManager {
    public void registerListener(InstallStateUpdatedListener listener) {}

    public void unregisterListener(InstallStateUpdatedListener listener) {}

    public void completeUpdate() {}
}
