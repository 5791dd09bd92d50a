/*
 * Redraws the whole preset list so newly set thumbnails appear, and does nothing when no preset
 * adapter exists yet.
 */
package instagram.panocut.activity

internal fun GridCropActivity.onAllPreviewsLoaded() {
    presetAdapter?.notifyDataSetChanged()
}
