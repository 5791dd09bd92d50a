/*
 * Resets the editor's menu, selection and stroke state, then starts a MultiModeTask with argument
 * 0.
 */
package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.Edit1Activity
import kotlinx.coroutines.delay

private suspend fun Edit1Activity.onPermissionGranted() {
    binding.bottomMenuView.m()
    isBottomMenuShown = false

    clearSelection()

    disableMenuItems()
    onCollageLoaded()

    // Suspends without blocking before zeroing the stroke.
    delay(250)
    binding.strokeView.strokeWidth = 0

    MultiModeTask(this, 0).execute()
}
