package drawing

import android.graphics.Canvas
import android.graphics.Path
import app.puzzle.view.PuzzlePieceView
import layout.LayoutDraw

/**
 * Draws a piece's image clipped to a shape path; maskImagePath is the template's mask of the piece.
 */
class ImageLayoutDraw(val pieceView: PuzzlePieceView, val maskImagePath: String?) : LayoutDraw {
    var clipPath: Path? = null

    override fun draw(canvas: Canvas) {
        val drawable = pieceView.drawable ?: return
        canvas.save()
        clipPath?.let { canvas.clipPath(it) }
        canvas.concat(pieceView.imageMatrix)
        drawable.draw(canvas)
        canvas.restore()
    }
}
