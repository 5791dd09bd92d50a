/*
 * Cancel listener that dismisses the dialog it was built with and also the dialog interface that
 * reported the cancel.
 */
package instagram.panocut.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Dialog dialog;

    public DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Bitmap bitmap = CropActivity.sourceBitmap;
         this.dialog.dismiss();
        // The interface argument is checked for null, while the stored dialog is dismissed without
        // a check.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }

    }
}
