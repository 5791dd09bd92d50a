/*
 * For each given piece, loads its original image, applies the named filter, then on the main
 * thread redraws the piece and updates uriStrings. It blocks on image loads, so it must be called
 * off the main thread, as loadFilterLayouts does. Pieces are handled one after another, and a
 * failure on one piece does not stop the rest.
 */
package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.Edit1Activity
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.puzzle.view.PuzzlePieceView

/**
 * Applies filters to multiple layouts using coroutines.
 */
internal suspend fun Edit1Activity.applyMultipleFilters(
    imageLayouts: List<PuzzlePieceView>,
    filterName: String,
    position: Int
) {
    imageLayouts.forEach { imageLayout ->
        try {
            // submit().get() blocks until Glide has decoded the image, which is requested at the
            // screen's pixel width and height.
            var bitmap = Glide.with(this).asBitmap().load(imageLayout.oriImageUri)
                .override(
                    resources.displayMetrics.widthPixels,
                    resources.displayMetrics.heightPixels
                )
                .submit()
                .get()
            // Half-float bitmaps are copied into a mutable ARGB_8888 bitmap before filtering;
            // other configs go to the filter unchanged.
            if (bitmap.config == Bitmap.Config.RGBA_F16) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            }
            bitmap?.let { originalBitmap ->
                val filteredBitmap = applyFilterToBitmap(
                    filterName,
                    originalBitmap
                )
                withContext(Dispatchers.Main) {
                    // The uriStrings entry whose first value matches this piece's URI gets the
                    // filter position as its second value; if no entry matches, the list is left
                    // as it is.
                    val index =
                        uriStrings.indexOfFirst { it.first == imageLayout.oriImageUri.toString() }
                    if (index != -1) {
                        uriStrings[index] = Pair(imageLayout.oriImageUri.toString(), position)
                    }
                    imageLayout.run {
                        setImageBitmap(null)
                        drawBitmap(filteredBitmap, getDisplayMatrix(), 1f, 4f)
                        gpuFilterType = filterName
                    }
                    binding.collageView.invalidate()
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops; any other exception is
            // printed and the loop goes on to the next piece.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
