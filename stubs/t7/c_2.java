// Stand-in for GMS common (GoogleApiAvailability dialogs and error strings) under an obfuscated package.
package t7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Error dialog fragment: f shows the dialog. */
public final class c_2 {
    public static void f(Activity activity, AlertDialog dialog, String tag, DialogInterface.OnCancelListener listener) {
        if (listener != null) {
            dialog.setOnCancelListener(listener);
        }
        dialog.show();
    }
}
