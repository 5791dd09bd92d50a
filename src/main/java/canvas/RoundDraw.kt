package canvas

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.puzzle.view.PuzzlePieceView
import layout.LayoutDraw

/**
 * Draws a collage piece with rounded corners. radius is a ratio of the piece's shorter side
 * (0 to 0.5); offset is the layout offset of the template.
 */
class RoundDraw(val piece: PuzzlePieceView) : LayoutDraw {
    var radius = 0f
    var offset = 0f

    override fun draw(canvas: Canvas) {
        val drawable = piece.drawable ?: return
        val r = radius * Math.min(piece.width, piece.height)
        val path = Path()
        path.addRoundRect(RectF(0f, 0f, piece.width.toFloat(), piece.height.toFloat()), r, r, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        canvas.concat(piece.imageMatrix)
        drawable.draw(canvas)
        canvas.restore()
    }
}
