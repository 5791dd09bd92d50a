/*
 * Handles the two results MainActivity registers, chosen by mode. Mode 0 receives a
 * permission-granted Boolean and either opens the gallery matching isCollageMode or explains the
 * denial in a dialog. Any other mode receives the picked image Uri and starts the crop screen
 * chosen by targetActivityName, passing the Uri as a string.
 */
package instagram.panocut.activity


import instagram.garneno.activity.MainActivityClickListener
import android.content.Intent
import android.net.Uri
import instagram.panocut.R
import androidx.activity.result.ActivityResultCallback

class MainActivityResultCallback(
    val activity: MainActivity,
    val mode: Int,
) : ActivityResultCallback<Any?> {
    //region Operations

    override fun onActivityResult(obj: Any?) {
        when (this.mode) {
            0 -> {
                val granted = obj as Boolean
                if (granted) {
                    if (this.activity.isCollageMode) this.activity.openCollageGallery()
                    else this.activity.openMediaGallery()
                } else {
                    val title = this.activity.getNonNullString(R.string.permission_essential_title)
                    val msg = this.activity.getNonNullString(R.string.permission_denied_msg)
                    val btn = this.activity.getNonNullString(R.string.permission_action)
                    val cancel = this.activity.getNonNullString(R.string.action_cancel)

                    // The dialog's two buttons are handled by MainActivityClickListener modes 1
                    // and 2.
                    MainActivity.showDialog(this.activity, title, msg, cancel, btn, null, false,
                        MainActivityClickListener(this.activity, 1),
                        MainActivityClickListener(this.activity, 2),
                        null, this.activity, 16176)
                }
            }

            else -> {
                val uri = obj as Uri?
                if (uri != null) {
                    // Only "GridCropActivity" leads to GridCropActivity; "CropActivity",
                    // "NoCropActivity" and any other name all open CropActivity.
                    val cropClass =
                        if (this.activity.targetActivityName == "CropActivity")
                            CropActivity::class.java
                        else
                            if (this.activity.targetActivityName == "GridCropActivity")
                                GridCropActivity::class.java
                            else CropActivity::class.java
                    val intent = Intent(this.activity, cropClass)
                    intent.putExtra("KEY_CROP_URI", uri.toString())
                    // The no-crop tile's crop screen frames the photo for the no-crop editor.
                    if (this.activity.targetActivityName == "NoCropActivity") intent.putExtra("KEY_CROP_TYPE", "NO_CROP")
                    this.activity.startActivity(intent)
                }
            }
        }
    }

    //endregion
}
