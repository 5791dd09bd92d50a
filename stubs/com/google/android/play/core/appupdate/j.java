// Stand-in for Play In-App Updates (com.google.android.play.core.appupdate), obfuscated holder reused by the app: b a name, c the context, d the file helper.
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.os.Bundle;

public class j {
    public static app.audience.ChannelAdapter e;
    public state.AppState a;
    public String b;
    public Context c;
    public k_2 d;
    private final Bundle extras = new Bundle();

    /** The bundle kept under key, created on first use. */
    public static Bundle a(j holder, String key) {
        Bundle bundle = holder.extras.getBundle(key);
        if (bundle == null) {
            bundle = new Bundle();
            holder.extras.putBundle(key, bundle);
        }
        return bundle;
    }
}
