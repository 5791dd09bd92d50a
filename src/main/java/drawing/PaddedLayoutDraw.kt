package drawing

import android.graphics.Canvas
import android.graphics.Path
import android.view.View
import android.widget.ImageView
import layout.LayoutDraw

/**
 * Draws a masked piece inside its path, inset by the inner margin (twice the collage padding).
 */
class PaddedLayoutDraw(val view: View, var path: Path?) : LayoutDraw {
    var innerMarginPadding = 0f

    override fun draw(canvas: Canvas) {
        val imageView = view as? ImageView ?: return
        val drawable = imageView.drawable ?: return
        canvas.save()
        val inset = innerMarginPadding / 2f
        canvas.clipRect(inset, inset, view.width - inset, view.height - inset)
        path?.let { canvas.clipPath(it) }
        canvas.concat(imageView.imageMatrix)
        drawable.draw(canvas)
        canvas.restore()
    }
}
