/*
 * Handles clicks on the grid crop screen, with index choosing the action: start a crop, load strip
 * images in one of two modes, save after checking storage permissions, or switch among three ratio
 * tabs. The crop and save paths set isCropping, show a progress dialog and post a
 * GridCropDeferredAction on the crop view 100 ms later, so the dialog is shown before that action
 * runs. The tab paths update the selected state of panels and icons, set AppConfig.defaultAngle
 * and rebuild the frame with the current row count.
 */
package instagram.garneno.activity


import androidx.core.content.ContextCompat
import instagram.panocut.activity.GridCropActivity
import android.os.Build
import android.view.View
import instagram.panocut.utils.AppConfig
import java.util.ArrayList

/**
 * Implementing Function1 lets an instance stand wherever a (View) -> Unit click handler is
 * expected; the clicked view itself is ignored.
 */
class GridCropClickAction(
    val activity: GridCropActivity,
    val index: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                val gridCropActivity = activity
                // The flag is set before the post, so it is already in place when
                // GridCropDeferredAction index 1 runs; the save path below sets it false and posts
                // index 0 instead.
                gridCropActivity.isCropping = true
                gridCropActivity.showProgressDialog(gridCropActivity.activity)
                gridCropActivity.binding.cropView.postDelayed(GridCropDeferredAction(gridCropActivity, 1), 100L)
            }
            1 -> {
                // Indexes 1 and 2 differ only in the boolean given to LoadStripImagesTask.
                LoadStripImagesTask(activity, false).execute()
            }
            2 -> {
                LoadStripImagesTask(activity, true).execute()
            }
            3 -> {
                val sdkInt = Build.VERSION.SDK_INT
                // Storage permissions are only requested below Android 14
                if (sdkInt < 34) {
                    val permissionLauncher = activity.storagePermissionLauncher
                    if (sdkInt >= 33) {
                        // On API 33 only READ_MEDIA_IMAGES is checked; 0 is
                        // PackageManager.PERMISSION_GRANTED, so any other result launches the
                        // request and ends this click.
                        if (activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0) {
                            permissionLauncher.launch("android.permission.READ_MEDIA_IMAGES")
                            return
                        }
                    } else {
                        val writeState = ContextCompat.checkSelfPermission(
                            activity.activity,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                        val readState = ContextCompat.checkSelfPermission(
                            activity.activity,
                            "android.permission.READ_EXTERNAL_STORAGE"
                        )
                        val missingPermissions = ArrayList<String>()
                        // Write is declared up to API 28 only, so it is asked for below Q alone.
                        if (writeState != 0 && sdkInt < 29) {
                            missingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
                        }
                        if (readState != 0) {
                            missingPermissions.add("android.permission.READ_EXTERNAL_STORAGE")
                        }
                        // The first missing legacy permission is requested through the launcher.
                        if (!missingPermissions.isEmpty()) {
                            permissionLauncher.launch(missingPermissions[0])
                            // The save below runs only when nothing was missing.
                            return
                        }
                    }
                }
                // Reached on API 34 and above, or once every needed permission is granted. For
                // example, on API 30 with read granted and write denied, write is not added
                // because sdkInt is at least 29, the list stays empty and the save proceeds.
                val gridCropActivity = activity
                gridCropActivity.isCropping = false
                gridCropActivity.showProgressDialog(gridCropActivity.activity)
                gridCropActivity.binding.cropView.postDelayed(GridCropDeferredAction(gridCropActivity, 0), 100L)
            }
            4 -> {
                activity.binding.toolsPanel.setSelected(true)
                activity.binding.iconOne.setSelected(true)
                activity.binding.optionsPanel.setSelected(false)
                activity.binding.iconThree.setSelected(false)
                activity.binding.sizePanel.setSelected(false)
                activity.binding.iconTwo.setSelected(false)
                activity.binding.iconThree.setSelected(false)
                activity.binding.iconThree.setSelected(false)
                // defaultAngle holds 11, 34 or 45, one value per ratio button. It is set before
                // setGridFrame so the rebuilt frame uses the new value.
                AppConfig.defaultAngle = 11
                val gridCropActivity2 = activity
                gridCropActivity2.setGridFrame(gridCropActivity2.currentRows, true)
            }
            5 -> {
                // 4 is View.INVISIBLE, so the preview keeps its layout space; PREVIEW_BADGE_34 is
                // stored as true whenever this tab is opened.
                activity.binding.previewImage.setVisibility(4)
                activity.storeUserData.putBoolean("PREVIEW_BADGE_34", true)
                activity.binding.sizePanel.setSelected(true)
                activity.binding.iconTwo.setSelected(true)
                activity.binding.toolsPanel.setSelected(false)
                activity.binding.iconOne.setSelected(false)
                activity.binding.optionsPanel.setSelected(false)
                activity.binding.iconThree.setSelected(false)
                AppConfig.defaultAngle = 34
                val gridCropActivity3 = activity
                gridCropActivity3.setGridFrame(gridCropActivity3.currentRows, true)
            }
            else -> {
                // Every index above 5 lands here and selects the third tab.
                activity.binding.sizePanel.setSelected(false)
                activity.binding.iconTwo.setSelected(false)
                activity.binding.toolsPanel.setSelected(false)
                activity.binding.iconOne.setSelected(false)
                activity.binding.optionsPanel.setSelected(true)
                activity.binding.iconThree.setSelected(true)
                AppConfig.defaultAngle = 45
                val gridCropActivity4 = activity
                gridCropActivity4.setGridFrame(gridCropActivity4.currentRows, true)
            }
        }
    }
}
