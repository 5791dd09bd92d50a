// Stand-in for Google Mobile Ads SDK: initialises nothing and loads no ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public interface InitializationListener {
        void onInitializationComplete(Object status);
    }

    private MobileAds() {}

    public static void setRequestConfiguration(RequestConfiguration configuration) {}

    public static void initialize(Context context, InitializationListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(null);
        }
    }
}
