// Stand-in for Play In-App Updates (install status codes).
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int DOWNLOADED = 11;

    private InstallStatus() {}
}
