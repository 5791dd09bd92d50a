package drawing

import android.graphics.Canvas
import android.graphics.Path
import app.puzzle.view.PuzzlePieceView
import layout.LayoutDraw

/**
 * Draws a piece's image clipped to a shape path; drawParam is the shape parameter of the template.
 */
class ImageLayoutDraw(val pieceView: PuzzlePieceView, val drawParam: Float) : LayoutDraw {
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
