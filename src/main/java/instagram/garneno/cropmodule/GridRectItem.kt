/*
 * Holds one grid cell's rectangle, row and column position, index, size, offsets and selection
 * flags as a Java-serializable value. The rectangle is transient, so it is written and read by
 * hand after the default fields.
 */
package instagram.garneno.cropmodule

import android.graphics.RectF
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class GridRectItem(
    @Transient var rectF: RectF = RectF(),
    var row: Int = 0,
    var cols: Int = 0,
    var isSelected: Boolean = false,
    var index: Int = 0,
    var rectSize: Float = 0f,
    var left: Float = 0f,
    var top: Float = 0f,
    var fixColorFromTemplate: Boolean = false,
    var fromTemplateSelected: Boolean = false
) : Serializable {
    // RectF is not Serializable, so its four edges are written in its place.
    private fun writeObject(out: ObjectOutputStream) {
        // The default fields go first and the four edges follow, so readObject must read them in
        // the same order.
        out.defaultWriteObject()
        out.writeFloat(rectF.left)
        out.writeFloat(rectF.top)
        out.writeFloat(rectF.right)
        out.writeFloat(rectF.bottom)
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // Kotlin evaluates arguments left to right, so the four reads fill left, top, right and
        // bottom in the order they were written.
        rectF = RectF(input.readFloat(), input.readFloat(), input.readFloat(), input.readFloat())
    }
}
