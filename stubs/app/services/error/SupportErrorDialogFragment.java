// Stand-in for Google Play services' SupportErrorDialogFragment (AndroidX dialog fragment showing a
// given dialog), in the package the project's copy names it from.
package app.services.error;

import android.app.Dialog;
import android.content.DialogInterface;

public class SupportErrorDialogFragment extends androidx.fragment.app.z_2 {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public boolean cancelable = true;
    public boolean showsDialog = true;
}
