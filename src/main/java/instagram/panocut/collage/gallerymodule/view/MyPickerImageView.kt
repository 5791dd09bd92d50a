/*
 * Draws a selected picker cell as a translucent colour fill with a white "0" centred on it, in
 * place of the stroked border that PickerImageView draws.
 */
package instagram.panocut.collage.gallerymodule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet

class MyPickerImageView(context: Context?, attrs: AttributeSet?) :
    PickerImageView(context, attrs) {
    var uri: Uri? = null
    val paint: Paint = Paint()
    private val bounds: Rect

    init {
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        bounds = Rect()
    }

    override fun drawSelectionBorder(canvas: Canvas) {
        if (selected) {
            paint.textSize = (width / 2).toFloat()
            paint.getTextBounds("0", 0, "0".length, bounds)
            canvas.drawColor(Color.parseColor("#994285F4"))
            // getTextBounds reports the glyph box relative to the baseline, so subtracting left
            // and top centres the glyph itself: with height 200 and a box of height 70 with top
            // -70, the baseline lands at 65 + 70 = 135.
            canvas.drawText(
                "0",
                ((width - bounds.width()) / 2 - bounds.left).toFloat(),
                ((height - bounds.height()) / 2 - bounds.top).toFloat(),
                paint
            )
        }
    }
}
