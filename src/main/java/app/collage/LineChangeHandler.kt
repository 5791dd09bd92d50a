package app.collage

import app.clip.BezierCollageLayout
import app.clip.LayoutLine
import instagram.panocut.collage.collageclasses.collage.ChangeLineHandler

/**
 * A line change of a shaped (bezier) piece: when the watched line passes threshold (x, or y when
 * horizontal) the piece's outline gains or loses addLines, each inserted after its previousLine.
 */
class LineChangeHandler {
    var layout: BezierCollageLayout? = null
    var line: LayoutLine? = null
    var threshold: Int = 0
    var isHorizontal: Boolean = false
    var modeAbove: ChangeLineHandler.ChangeMode? = null
    var modeBelow: ChangeLineHandler.ChangeMode? = null
    var changeMode: ChangeLineHandler.ChangeMode? = null
    var padding: Float = 0f
    var addLines: ArrayList<LayoutLine> = ArrayList()

    fun applyAdd() {
        val piece = layout ?: return
        val lines = ArrayList(piece.lineList)
        for (added in addLines) {
            if (lines.contains(added)) continue
            val index = lines.indexOf(added.previousLine)
            lines.add(if (index >= 0) index + 1 else lines.size, added)
        }
        piece.lineList = lines
    }

    fun applyDel() {
        val piece = layout ?: return
        piece.lineList = piece.lineList.filter { it !in addLines }
    }
}
