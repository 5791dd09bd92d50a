// Stand-in for GMS common (GoogleApiAvailability dialogs and error strings) under an obfuscated package.
package t7;

import android.app.AlertDialog;

/** Error dialog fragment holding its dialog c. */
public class b_2 {
    public AlertDialog c;
}
