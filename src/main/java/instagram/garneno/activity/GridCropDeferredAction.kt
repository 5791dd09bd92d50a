/*
 * Runs deferred work for the grid crop screen, chosen by index and posted so it executes after the
 * current UI work. Indexes 0 and 1 recompute the crop rectangle. Indexes 2 to 4 close the progress
 * dialog and then show the exit dialog, an error toast, or a premium follow-up. Any other index
 * places a tooltip over the selected item in listTwo, centring it where it fits and pinning it to
 * the screen's right edge where it would overflow, and then limits input to that list.
 */
package instagram.garneno.activity


import instagram.panocut.activity.GridCropActivity
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import instagram.garneno.R
import instagram.panocut.utils.AppConfig

class GridCropDeferredAction(val activity: GridCropActivity, val index: Int) :
    Runnable {

    override fun run() {
        when (index) {
            0 -> {
                val gaze = GridCropActivity.sharedBitmap
                activity.binding.cropView.adjustCropRect()
            }
            1 -> {
                val gaze = GridCropActivity.sharedBitmap
                activity.binding.cropView.adjustCropRect()
            }
            2 -> {
                val gaze = GridCropActivity.sharedBitmap
                activity.dismissProgressDialog()
                activity.showExitDialog()
            }
            3 -> {
                activity.dismissProgressDialog()
                Toast.makeText(
                    activity,
                    activity.getNonNullString(R.string.msg_error_image),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            4 -> {
                activity.dismissProgressDialog()
                // When isPremium is set, it is cleared and showMainOnFinish is raised before
                // checkStoragePermission, so the check below skips the exit dialog. Otherwise the
                // exit dialog appears only if showMainOnFinish was already false.
                if (AppConfig.isPremium) {
                    val gridCropActivity = activity
                    gridCropActivity.showMainOnFinish = true
                    AppConfig.isPremium = false
                    gridCropActivity.checkStoragePermission()
                }
                if (!activity.showMainOnFinish) {
                    activity.showExitDialog()
                }
            }
            else -> {
                // Shows the tooltip above the selected grid item
                val layoutManager = activity.binding.listTwo.layoutManager
                if (layoutManager != null) {
                    val adapter = activity.colorAdapter
                    if (adapter != null) {
                        val selectedPosition = adapter.selectedIndex
                        // Nothing happens when selectedIndex is negative or not below
                        // layoutManager.Q().
                        if (selectedPosition >= 0 && selectedPosition < layoutManager.Q()) {
                            val selectedView = layoutManager.B(activity.colorAdapter!!.selectedIndex)
                            val location = IntArray(2)
                            // selectedView can be null; then location stays at 0,0 and the width
                            // at 0, so the tooltip is placed from the window's left edge.
                            selectedView?.getLocationInWindow(location)
                            val measuredWidth = selectedView?.measuredWidth ?: 0
                            val gridCropActivity2 = activity
                            val tooltipView = gridCropActivity2.binding.imageSource.root
                            // 0 is View.VISIBLE, so the tooltip is positioned only when it is not
                            // already shown and repeated runs do not move it.
                            if (tooltipView.getVisibility() != 0) {
                                val baseX = location[0]
                                val halfItemWidth = measuredWidth / 2
                                tooltipView.setVisibility(View.VISIBLE)
                                val displayMetrics = DisplayMetrics()
                                gridCropActivity2.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
                                val widthPixels = displayMetrics.widthPixels
                                val clamped: Int
                                // If half the tooltip width plus the item's x reaches the screen
                                // width, the tooltip is pinned to the right edge. Example: screen
                                // 1080, tooltip 400, baseX 1000 gives 200 + 1000 >= 1080, so
                                // clamped is 1080 - 400 = 680.
                                if (tooltipView.getWidth() / 2 + baseX >= widthPixels) {
                                    clamped = widthPixels - tooltipView.getWidth()
                                    val arrow = gridCropActivity2.binding.imageSource.container
                                    // The arrow margin moves the arrow toward the item's centre
                                    // inside the pinned tooltip. Continuing the example with an
                                    // arrow 40 wide and an item 100 wide: shift is 200 + 680 - 20
                                    // = 860, and the margin is 20 + (1000 + 50 - 860) = 210.
                                    val shift = tooltipView.getWidth() / 2 + clamped - arrow.getMeasuredWidth() / 2
                                    val pose = arrow.getLayoutParams() as ConstraintLayout.LayoutParams
                                    pose.setMargins(
                                        arrow.getMeasuredWidth() / 2 + (baseX + halfItemWidth - shift),
                                        0,
                                        0,
                                        0
                                    )
                                    arrow.setLayoutParams(pose)
                                } else {
                                    // Example without pinning: baseX 300, tooltip 400 gives
                                    // clamped 100; adding halfItemWidth 50 below puts the left
                                    // margin at 150, which centres the tooltip on the item's
                                    // centre at 350.
                                    clamped = baseX - tooltipView.getWidth() / 2
                                }
                                val pose2 = tooltipView.getLayoutParams() as FrameLayout.LayoutParams
                                pose2.setMargins(clamped + halfItemWidth, 0, 0, 0)
                                tooltipView.setLayoutParams(pose2)
                                // While the tooltip is shown only listTwo stays enabled, and
                                // AppConfig.isEnabled is cleared.
                                GridCropActivity.setChildrenEnabled(gridCropActivity2.binding.rightPanel, false)
                                GridCropActivity.setChildrenEnabled(gridCropActivity2.binding.listTwo, true)
                                AppConfig.isEnabled = false
                            }
                        }
                    }
                }
            }
        }
    }
}
