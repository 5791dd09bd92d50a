// Stand-in for GMS common (GoogleApiAvailability dialogs and error strings) under an obfuscated package.
package w7;

import android.content.DialogInterface;
import android.content.Intent;

/** Starts the resolution intent from its host when the dialog button is pressed. */
public class ResolutionRequest implements DialogInterface.OnClickListener {
    public final Intent intent;
    public final Object host;
    public final int kind;

    public ResolutionRequest(Intent intent, Object host, int kind) {
        this.intent = intent;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (intent != null && host instanceof android.app.Activity) {
                ((android.app.Activity) host).startActivityForResult(intent, 2);
            }
        } catch (android.content.ActivityNotFoundException e) {
            // nothing to resolve with
        } finally {
            dialog.dismiss();
        }
    }
}
