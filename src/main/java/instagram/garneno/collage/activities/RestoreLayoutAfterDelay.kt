/*
 * Resets the collage view and selection state, waits 250 ms, then clears the card's stroke and
 * runs MultiModeTask with typeLayout 0.
 */
package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.Edit1Activity
import kotlinx.coroutines.delay

/**
 * Restores layout after a delay using coroutines.
 */
internal suspend fun Edit1Activity.restoreLayoutAfterDelay() {
    binding.collageView.reset()
    isBottomMenuShown = false
    clearSelection()
    disableMenuItems()
    onCollageLoaded()
    // The delay suspends rather than blocks, so the calling thread stays free meanwhile.
    delay(250L)
    binding.collageCard.strokeWidth = 0
    MultiModeTask(this, typeLayout = 0).execute()
}
