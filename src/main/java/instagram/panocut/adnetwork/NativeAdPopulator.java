package instagram.panocut.adnetwork;

import android.widget.FrameLayout;

import instagram.garneno.adnetwork.AdmobUtils;

/**
 * Receives the native ad that AdLoader requests for the home screen's bottom slot.
 */
public final class NativeAdPopulator {
    public final boolean isNotLastIndex;
    public final AdmobUtils admobUtils;
    public final FrameLayout container;

    public NativeAdPopulator(boolean isNotLastIndex, AdmobUtils admobUtils, FrameLayout container) {
        this.isNotLastIndex = isNotLastIndex;
        this.admobUtils = admobUtils;
        this.container = container;
    }
}
