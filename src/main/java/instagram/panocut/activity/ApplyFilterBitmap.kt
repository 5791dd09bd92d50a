/*
 * Builds the edited bitmap from originalBitmap by applying the filter overlay, which falls back to
 * the unfiltered original when it returns null. It then mirrors horizontally and/or vertically and
 * stores a blurred copy in previewBitmap as a side effect. It returns null when there is no
 * original or any step throws, which applyFilterAsync treats as leaving the screen unchanged.
 */
package instagram.panocut.activity

import android.graphics.Bitmap
import android.graphics.Matrix
import instagram.panocut.utils.AppUtils

internal fun BatchEditActivity.applyFilter(): Bitmap? {
    return try {
        val originalBmp = originalBitmap?: return null

        var btmFiltered = applyFilterOverlay(originalBmp) ?: originalBmp

        if (flipHorizontal) {
            val px = btmFiltered.width / 2f
            val py = btmFiltered.height / 2f
            val matrix = Matrix()
            // Scaling x by -1 about the centre mirrors left to right; createBitmap returns a new
            // bitmap of the same size.
            matrix.postScale(-1f, 1f, px, py)
            btmFiltered = Bitmap.createBitmap(
                btmFiltered,
                0,
                0,
                btmFiltered.width,
                btmFiltered.height,
                matrix,
                true
            )
        }
        if (flipVertical) {
            val px = btmFiltered.width / 2f
            val py = btmFiltered.height / 2f
            val matrix = Matrix()
            matrix.postScale(1f, -1f, px, py)
            btmFiltered = Bitmap.createBitmap(
                btmFiltered,
                0,
                0,
                btmFiltered.width,
                btmFiltered.height,
                matrix,
                true
            )
        }
        // This is assigned on the background thread and read later by applyFilterAsync, once the
        // returned bitmap is non-null.
        previewBitmap =
            AppUtils.blurBitmap(this.applicationContext, btmFiltered, cornerPercent)

        return btmFiltered
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
