/*
 * Glide target for one step of the collage's chained photo loading. A ready bitmap is kept with
 * its uri in the view's loadedBitmaps, set on the piece and the piece made visible, then
 * loadLayoutImages is asked for the next piece and next uri. A failed load leaves the piece as it
 * was but still advances both indices, so one bad photo does not stop the chain.
 */
package wf

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import app.puzzle.view.PuzzlePieceView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import instagram.garneno.views.collage.CollageOperationView
import model.BitmapWithUri

/**
 * Receives photo uriIndex for piece index, shows it in the piece, keeps it for later templates
 * and goes on with the next piece and photo.
 */
class LayoutLoadCallback(
    val view: CollageOperationView,
    val piece: PuzzlePieceView,
    val uris: ArrayList<Uri?>,
    val uriIndex: Int,
    val index: Int,
    val pieces: ArrayList<PuzzlePieceView>,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val uri = uris[uriIndex]
        val loaded = BitmapWithUri(uri, resource)
        // If loadedBitmaps is null the pair is kept only on the piece.
        view.loadedBitmaps?.add(loaded)
        piece.oriImageUri = uri
        piece.bitwithuri = loaded
        piece.setImageBitmap(resource)
        piece.visibility = View.VISIBLE
        view.loadLayoutImages(index + 1, uriIndex + 1, pieces, uris)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.loadLayoutImages(index + 1, uriIndex + 1, pieces, uris)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
