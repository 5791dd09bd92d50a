/*
 * Calls d on the collage selection adapter, if any, ignoring exceptions.
 */
package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.Edit1Activity
internal fun Edit1Activity.onAllPreviewsLoaded() {
    try {
        (collageSelectAdapter)?.d()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
