// Stand-in for Google Play Billing Library (internal logging and bundle helpers).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class g {
    private g() {}

    /** The response code in a service bundle; a null bundle counts as an error (6). */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        return code instanceof Integer ? (Integer) code : 0;
    }

    /** The debug message in a service bundle. */
    public static String c(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }

    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
