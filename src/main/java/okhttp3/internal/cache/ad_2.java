package okhttp3.internal.cache;

import android.content.Context;

/**
 * Keeps the application context that SafeCasts.initWithContext hands over.
 */
public final class ad_2 {
    public static Context context;

    public static void h(Context c) {
        context = c;
    }
}
