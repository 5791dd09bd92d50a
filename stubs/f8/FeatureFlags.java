// Stand-in for GMS common (GoogleApiAvailability dialogs and error strings) under an obfuscated package.
package f8;

import android.content.Context;

/** cached = last result; isEnabled = whether the device is a special form factor (never here). */
public final class FeatureFlags {
    public static Boolean cached;

    public static boolean isEnabled(Context context) {
        return false;
    }
}
