/*
 * Key listener that, on the back key, dismisses both its stored dialog and the dialog interface
 * that reported the key.
 */
package instagram.panocut.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final Dialog dialog;

    public DialogKeyListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        Bitmap bitmap = CropActivity.sourceBitmap;
        Dialog dialog = this.dialog;
        // 4 is the back key
        if (keyCode == 4) {
            dialog.dismiss();
            dialogInterface.dismiss();
        }

        // Returns true for every key, so all key events are consumed. The back-key test ignores
        // the event's action, so both the down and the up event run the dismiss calls.
        return true;
    }
}
