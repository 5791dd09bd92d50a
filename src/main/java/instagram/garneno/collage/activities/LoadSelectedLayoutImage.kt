/*
 * Asks Glide to decode the selected piece's original image at width by height. The size is cut to
 * whole pixels, so 120.7 becomes 120. The result goes to a BitmapLoadCallback made with this
 * activity, i and the piece.
 */
package instagram.garneno.collage.activities



import instagram.panocut.collage.activities.BitmapLoadCallback
import instagram.panocut.collage.activities.Edit1Activity
import com.bumptech.glide.Glide

/**
 * Loads a bitmap for the selected layout.
 */
internal fun Edit1Activity.loadSelectedLayoutImage(
    width: Float,
    height: Float,
    i: Int
) {
    val selectedLayout = binding.collageView.selectedLayout
    // The collage must have a selected layout with a selected image layout, or !! throws.
    val photoView = selectedLayout!!.selectedImageLayout!!

    Glide.with(photoView.context).asBitmap().load(photoView.oriImageUri)
        .override(width.toInt(), height.toInt())
        .set(o5.o_2.i_2, false)
        .into(BitmapLoadCallback(this, i, photoView))
}
