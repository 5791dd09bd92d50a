/*
 * Wraps a drawable so it draws rotated about the exact center of its bounds, reading the angle
 * from the owning activity's patternRotation at each draw: BatchEditActivity for kind 0 and
 * NoCropActivity otherwise. The canvas is saved before rotating and restored to that count
 * afterwards, so the rotation never carries into later drawing on the same canvas.
 */
package instagram.panocut.activity

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import instagram.garneno.base.BaseActivity

class RotatedDrawable(
    private val baseActivity: BaseActivity,
    drawable: Drawable?,
    private val kind: Int
) :
    DrawableWrapper(drawable) {
    override fun draw(canvas: Canvas) {
        when (kind) {
            0 -> {
                val saveCount = canvas.save()
                canvas.rotate(
                    (baseActivity as BatchEditActivity).patternRotation.toFloat(),
                    bounds.exactCenterX(), bounds.exactCenterY()
                )
                super.draw(canvas)
                canvas.restoreToCount(saveCount)
            }

            else -> {
                val saveCount = canvas.save()
                canvas.rotate(
                    (baseActivity as NoCropActivity).patternRotation,
                    bounds.exactCenterX(), bounds.exactCenterY()
                )
                super.draw(canvas)
                canvas.restoreToCount(saveCount)
            }
        }
    }
}
