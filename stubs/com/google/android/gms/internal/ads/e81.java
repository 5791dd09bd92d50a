// Stand-in for Google Mobile Ads SDK (obfuscated helper reused by the app to set the night mode).
package com.google.android.gms.internal.ads;

import android.app.UiModeManager;

public final class e81 {
    private e81() {}

    /** Light. */
    public static void l(UiModeManager manager) {
        manager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
    }

    /** Dark. */
    public static void y(UiModeManager manager) {
        manager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES);
    }

    /** Follow the system. */
    public static void z(UiModeManager manager) {
        manager.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO);
    }
}
