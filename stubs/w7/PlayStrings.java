// Stand-in for GMS common (GoogleApiAvailability dialogs and error strings) under an obfuscated package.
package w7;

import android.content.Context;

/** Error strings; plain English stand-ins. */
public final class PlayStrings {
    public static String packageName(Context context) {
        return context.getPackageName();
    }

    public static String lookup(Context context, String name) {
        return null;
    }

    public static String formatText(Context context, String text, String packageName) {
        return text == null ? null : text.replace("%1$s", packageName == null ? "" : packageName);
    }

    public static String errorTitle(Context context, int code) {
        return code == 0 ? null : "Google Play services";
    }

    public static String errorText(Context context, int code) {
        return "This app needs Google Play services, which your device doesn't support.";
    }
}
