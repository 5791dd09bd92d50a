/*
 * Builds a collage cell's clip shape from a closed ring of lines. Each line is intersected with
 * the next to get the vertices. The lines are then scaled and pushed inward by the padding, and
 * the polygon they enclose becomes the clip path, with quadratic-curved corners when layoutRound
 * is non-zero. rebuild refills vertexPointList, oriVertexPointList, bezierPointList, locationRect2
 * and path together. The paddingLayout setter first updates the line handlers and then calls
 * rebuild. The final path is stored relative to locationRect2's top-left corner, so containsPoint
 * shifts touch points by that corner before testing.
 */
package app.clip

import android.app.Application
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.view.View
import androidx.room.h0_2
import canvas.CanvasSizeHolder
import app.collage.LineChangeHandler
import app.puzzle.view.PuzzlePieceView
import drawing.PaddedLayoutDraw
import instagram.panocut.collage.collageclasses.collage.ChangeLineHandler
import java.util.ArrayList

class BezierCollageLayout : PuzzlePieceView {

    /**
     * Corner radius factor. A value of zero gives a plain polygon. Otherwise it is multiplied by
     * 500 times the screen density to get the corner cut length in pixels.
     */
    var layoutRound: Float = 0.toFloat()
    var paddingLayout2 = 0f
    var handlers: List<LineChangeHandler>? = null
    /**
     * Maps a line's name to "top", "bottom", "left" or "right". This decides which offset points a
     * slanted line is clipped to when padding is applied. When the map is null, slanted lines get
     * no padding.
     */
    var paddingOrientation: Map<String, String>? = null
    /**
     * Bounds of the padded polygon in layout coordinates. The final path's coordinates are
     * relative to its left and top.
     */
    val locationRect2: RectF
    var lineList: List<LayoutLine> = ArrayList()
    val layoutDraw2: PaddedLayoutDraw
    /**
     * The setter pushes every new path into layoutDraw2, so the drawing helper never holds a stale
     * Path object.
     */
    var path: Path = Path()
        set(value) {
            field = value
            this.layoutDraw2.path = value
        }
    val vertexPointList: ArrayList<PointF>
    val bezierPointList: ArrayList<PointF>
    /**
     * Unpadded vertices from the original lines, multiplied by layoutScaleX and layoutScaleY. For
     * example, (100, 50) with scales 2 and 0.5 becomes (200, 25).
     */
    val oriVertexPointList: ArrayList<PointF>
    var layoutScaleX = 1f
    var layoutScaleY = 1f

    constructor(application: Application) : super(application) {
        this.locationRect2 = RectF()
        // Layout draw bound to this view and its clip path
        val layoutDraw = PaddedLayoutDraw(this, this.path)
        this.layoutDraw2 = layoutDraw
        // The superclass's layoutDraw and layoutDraw2 refer to the same helper, so both see the
        // same clip path.
        this.layoutDraw = this.layoutDraw2
        this.vertexPointList = arrayListOf()
        this.bezierPointList = arrayListOf()
        this.oriVertexPointList = arrayListOf()
    }

    override fun containsPoint(x: Float, y: Float): Boolean {
        val region = Region()
        if (this.path != null) {
            val bounds = RectF()
            val rect = this.locationRect2
            // The path holds coordinates relative to locationRect2's corner. Points outside the
            // rectangle are rejected early, and points inside are shifted by left and top before
            // the region test. The region is clipped to the path's own bounds, and the coordinates
            // are truncated to whole pixels.
            if (rect.contains(x, y)) {
                val x2 = x - rect.left
                val y2 = y - rect.top
                this.path.computeBounds(bounds, true)
                region.setPath(this.path, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
                return region.contains(x2.toInt(), y2.toInt())
            }
        }
        return false
    }

    override var paddingLayout: Float
        get() = this.paddingLayout2
        set(f) {
            // Each handler gets the new padding, and its threshold is adjusted before
            // updateHandlers runs. The handlers are applied before rebuild, so rebuild reads
            // lineList after whatever they change.
            this.paddingLayout2 = f
            val list = this.handlers
            if (list != null) {
                for (changeLineHandler in list) {
                    changeLineHandler.padding = f
                }
            }
            updateHandlers()
            rebuild()
            invalidate()
        }

    override fun moveTop(f: Float) {

    }

    override fun moveLeft(f: Float) {

    }

    override fun moveBottom(f: Float) {

    }

    override fun moveRight(f: Float) {

    }

    override fun copyLayoutRect(rectF: RectF) {
        rectF.set(this.locationRect2)
    }

    fun rebuild() {
        this.vertexPointList.clear()
        this.bezierPointList.clear()
        this.oriVertexPointList.clear()
        this.path.reset()
        // Each unpadded vertex is also appended to the crossoverList of both lines that form it.
        for (i in 0 until this.lineList.size) {
            val layoutLine = this.lineList[i]
            val layoutLine2 = if (i == this.lineList.size - 1)
                this.lineList[0]
            else
                this.lineList[i + 1]
            val intersect = intersect(layoutLine, layoutLine2)
            val crossoverList2 = layoutLine.crossoverList
            val x = intersect.x
            val y = intersect.y
            crossoverList2.add(PointF(x, y))
            val crossoverList3 = layoutLine2.crossoverList
            val x2 = intersect.x
            val y2 = intersect.y
            crossoverList3.add(PointF(x2, y2))
            this.vertexPointList.add(intersect)
            val x3 = intersect.x
            val y3 = intersect.y
            this.oriVertexPointList.add(PointF(x3, y3))
        }
        for (pointF in this.oriVertexPointList) {
            pointF.x *= this.layoutScaleX
            pointF.y *= this.layoutScaleY
        }
        // The padded geometry is built on clones, so the lines in lineList keep their unscaled,
        // unpadded coordinates.
        val arrayList = ArrayList<LayoutLine>()
        try {
            for (layoutLine3 in this.lineList) {
                arrayList.add(layoutLine3.clone() as LayoutLine)
            }
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }

        for (i2 in 0 until arrayList.size) {
            val layoutLine4 = arrayList[i2]
            val pointStart = layoutLine4.pointStart
            val d = pointStart.x * this.layoutScaleX
            val d2 = pointStart.y * this.layoutScaleY
            val pointEnd = layoutLine4.pointEnd
            val d3 = pointEnd.x * this.layoutScaleX
            val d4 = pointEnd.y * this.layoutScaleY
            layoutLine4.setPoints(d, d2, d3, d4)
            if (0f != this.paddingLayout2) {
                val scaledStart = layoutLine4.pointStart
                val scaledEnd = layoutLine4.pointEnd
                // The midpoint of the scaled segment. For example, start (0, 0) and end (100, 40)
                // give (50, 20).
                val pointF2 = PointF(scaledStart.x + (scaledEnd.x - scaledStart.x) / 2f, scaledStart.y + (scaledEnd.y - scaledStart.y) / 2f)
                val pointStart2 = layoutLine4.pointStart
                val pointEnd2 = layoutLine4.pointEnd
                when {
                    // For a vertical line, the midpoint is shifted left by the padding. For a
                    // horizontal line it is shifted up by the padding. The shifted point is passed
                    // to clipToBounds.
                    pointStart2.x == pointEnd2.x -> layoutLine4.clipToBounds(PointF(pointF2.x - this.paddingLayout2, pointF2.y))
                    pointStart2.y == pointEnd2.y -> layoutLine4.clipToBounds(PointF(pointF2.x, pointF2.y - this.paddingLayout2))
                    else -> {
                        val sin = Math.sin(Math.toRadians(90.0))
                        // Because sin(90°) is 1, d1 equals the padding. Then a is |cos(angle)|
                        // times the padding and a2 is |sin(angle)| times the padding. For example,
                        // at 45° with padding 10, both are about 7.07. pointF3 and pointF4 lie on
                        // opposite sides of the midpoint, and slope decides which diagonal they
                        // sit on.
                        val d1 = this.paddingLayout2.toDouble() / sin
                        val a = Math.abs(Math.sin(Math.toRadians((90.0f - layoutLine4.angleDegrees).toDouble())) * d1)
                        val a2 = Math.abs(Math.sin(Math.toRadians(layoutLine4.angleDegrees.toDouble())) * d1)
                        val pointF3: PointF
                        val pointF4: PointF
                        if (layoutLine4.slope < 0f) {
                            val f2 = a.toFloat()
                            pointF3 = PointF(pointF2.x - a2.toFloat(), pointF2.y - f2)
                            pointF4 = PointF(pointF2.x + a2.toFloat(), pointF2.y + f2)
                        } else {
                            val f3 = a.toFloat()
                            pointF4 = PointF(pointF2.x - a2.toFloat(), pointF2.y + f3)
                            pointF3 = PointF(pointF2.x + a2.toFloat(), pointF2.y - f3)
                        }
                        val map = this.paddingOrientation
                        if (map != null) {
                            val orientation = map[layoutLine4.name]
                            // A "top" line is clipped only to pointF3. For "bottom", "left" or
                            // "right", the line is clipped to pointF4 and then to pointF3. For any
                            // other name, clipToBounds receives null before pointF3.
                            if ("top" != orientation) {
                                layoutLine4.clipToBounds(
                                        if ("bottom" != orientation && "left" != orientation && "right" != orientation) null else pointF4)
                            }
                            layoutLine4.clipToBounds(pointF3)
                        }
                    }
                }
            }
        }
        // The vertices are recomputed from the padded lines. A first absolute polygon is built
        // only to measure its bounds into locationRect2, and then it is discarded.
        this.vertexPointList.clear()
        this.path.reset()
        var z = true
        for (i3 in 0 until arrayList.size) {
            val intersect2 = intersect(arrayList[i3],
                    if (i3 == arrayList.size - 1) arrayList[0] else arrayList[i3 + 1])
            this.vertexPointList.add(intersect2)
            if (z) {
                this.path.moveTo(intersect2.x, intersect2.y)
                z = false
            } else {
                this.path.lineTo(intersect2.x, intersect2.y)
            }
        }
        this.path.close()
        this.locationRect2.set(0f, 0f, 0f, 0f)
        this.path.computeBounds(this.locationRect2, false)
        setLocationRect(this.locationRect2)
        this.path.reset()
        if (layoutRound != 0f) {
            val canvasSizeHolder = CanvasSizeHolder.instance ?: throw NullPointerException("CreateSingleton()")
            // The corner cut length in pixels. For example, with layoutRound 0.01 and density 2,
            // it is 0.01 × 1000 = 10.
            val scale = 500f * canvasSizeHolder.density
            var z2 = true
            for (i4 in 0 until arrayList.size) {
                val layoutLine5 = arrayList[i4]
                // pointF3 and pointF8 are both the current vertex, pointF4 is the next vertex and
                // pointF5 is the previous vertex. All of them are shifted into path coordinates by
                // locationRect2's corner.
                val pointF3 = PointF(this.vertexPointList[i4].x - this.locationRect2.left, this.vertexPointList[i4].y - this.locationRect2.top)
                val layoutLine6: LayoutLine
                val pointF4: PointF
                if (i4 == arrayList.size - 1) {
                    layoutLine6 = arrayList[0]
                    pointF4 = PointF(this.vertexPointList[0].x - this.locationRect2.left, this.vertexPointList[0].y - this.locationRect2.top)
                } else {
                    layoutLine6 = arrayList[i4 + 1]
                    pointF4 = PointF(this.vertexPointList[i4 + 1].x - this.locationRect2.left, this.vertexPointList[i4 + 1].y - this.locationRect2.top)
                }
                val pointF5: PointF
                if (i4 == 0) {
                    // For the first vertex, the previous point is taken from h0_2.e applied to
                    // vertexPointList.
                    pointF5 = PointF((h0_2.e(1, this.vertexPointList) as PointF).x - this.locationRect2.left,
                            (h0_2.e(1, this.vertexPointList) as PointF).y - this.locationRect2.top)
                } else {
                    pointF5 = PointF(this.vertexPointList[i4 - 1].x - this.locationRect2.left, this.vertexPointList[i4 - 1].y - this.locationRect2.top)
                }
                val pointF7 = PointF(-1f, -1f)
                val pointF8 = PointF(this.vertexPointList[i4].x - this.locationRect2.left, this.vertexPointList[i4].y - this.locationRect2.top)
                val pointF9 = PointF(-1f, -1f)
                var min = layoutRound * scale
                val sqrt = Math.sqrt(
                        Math.pow((pointF3.y - pointF5.y).toDouble(), 2.0) + Math.pow((pointF3.x - pointF5.x).toDouble(), 2.0))
                // The cut length is capped at half the edge to the previous vertex, so the curves
                // of two neighbouring corners cannot overlap on that edge. With a 10 px cut and a
                // 12 px edge, the cut becomes 6.
                if (sqrt / 2.0 < min) {
                    min = sqrt.toFloat() / 2f
                }
                val pointStart3 = layoutLine5.pointStart
                val pointStart4 = layoutLine5.pointEnd
                val pointF10: PointF
                when {
                    pointStart3.x == pointStart4.x -> {
                        // pointF7 is the curve start on the edge to the previous vertex. First it
                        // is tried one cut length above the vertex, and if it falls outside the
                        // span between the two vertices it goes below instead. For example, with
                        // the vertex at y 100, the previous vertex at y 200 and a cut of 10, y 90
                        // is outside, so y 110 is used.
                        pointF7.x = pointF8.x
                        pointF7.y = pointF8.y - min
                        if (Math.min(pointF3.y, pointF5.y) > pointF7.y || pointF7.y >= Math.max(pointF3.y, pointF5.y)) {
                            pointF7.y = pointF8.y + min
                        }
                        pointF10 = pointF3
                    }
                    pointStart3.y == pointStart4.y -> {
                        pointF7.y = pointF8.y
                        pointF7.x = pointF8.x - min
                        if (Math.min(pointF3.x, pointF5.x) > pointF7.x || pointF7.x >= Math.max(pointF3.x, pointF5.x)) {
                            pointF7.x = pointF8.x + min
                        }
                        pointF10 = pointF3
                    }
                    else -> {
                        // For slanted edges, the cut length is split into x and y parts by the
                        // edge's angle. isInBounds checks that the guess lies between the current
                        // and previous vertices, and the point is mirrored through the vertex when
                        // it does not.
                        val sin2 = min.toDouble() / Math.sin(Math.toRadians(90.0))
                        val a3 = Math.abs(Math.sin(Math.toRadians((90.0f - layoutLine5.angleDegrees).toDouble())) * sin2)
                        val a4 = Math.abs(Math.sin(Math.toRadians(layoutLine5.angleDegrees.toDouble())) * sin2)
                        if (layoutLine5.slope < 0f) {
                            pointF7.x = pointF8.x - a3.toFloat()
                            pointF7.y = pointF8.y + a4.toFloat()
                        } else {
                            pointF7.x = pointF8.x - a3.toFloat()
                            pointF7.y = pointF8.y - a4.toFloat()
                        }
                        if (!isInBounds(pointF3, pointF5, pointF7)) {
                            if (layoutLine5.slope < 0f) {
                                pointF7.x = pointF8.x + a3.toFloat()
                                pointF7.y = pointF8.y - a4.toFloat()
                            } else {
                                pointF7.x = pointF8.x + a3.toFloat()
                                pointF7.y = pointF8.y + a4.toFloat()
                            }
                            pointF10 = pointF3
                        } else {

                            pointF10 = pointF3
                        }
                    }
                }
                val pointF11 = pointF10
                var min2 = layoutRound * scale
                val sqrt2 = Math.sqrt(
                        Math.pow((pointF11.y - pointF4.y).toDouble(), 2.0) + Math.pow((pointF11.x - pointF4.x).toDouble(), 2.0))
                // pointF9 is the curve end on the edge to the next vertex, chosen the same way.
                // Its cut length is capped at half the distance between the current and next
                // vertices.
                if (sqrt2 / 2.0 < min2) {
                    min2 = sqrt2.toFloat() / 2f
                }
                val pointStart5 = layoutLine6.pointStart
                val pointStart6 = layoutLine6.pointEnd
                when {
                    pointStart5.x == pointStart6.x -> {
                        pointF9.x = pointF8.x

                        pointF9.y = pointF8.y - min2
                        if (Math.min(pointF11.y, pointF4.y) > pointF9.y || pointF9.y >= Math.max(pointF11.y, pointF4.y)) {
                            pointF9.y = pointF8.y + min2
                        }
                    }
                    pointStart5.y == pointStart6.y -> {
                        pointF9.y = pointF8.y
                        pointF9.x = pointF8.x - min2
                        if (Math.min(pointF11.x, pointF4.x) > pointF9.x || pointF9.x >= Math.max(pointF11.x, pointF4.x)) {
                            pointF9.x = pointF8.x + min2
                        }
                    }
                    else -> {
                        val sin3 = min2.toDouble() / Math.sin(Math.toRadians(90.0))
                        val a5 = Math.abs(Math.sin(Math.toRadians((90.0f - layoutLine6.angleDegrees).toDouble())) * sin3)
                        val a6 = Math.abs(Math.sin(Math.toRadians(layoutLine6.angleDegrees.toDouble())) * sin3)
                        if (layoutLine6.slope < 0f) {

                            pointF9.x = pointF8.x + a5.toFloat()
                            pointF9.y = pointF8.y - a6.toFloat()
                        } else {

                            pointF9.x = pointF8.x + a5.toFloat()
                            pointF9.y = pointF8.y + a6.toFloat()
                        }
                        if (!isInBounds(pointF3, pointF4, pointF9)) {
                            if (layoutLine6.slope < 0f) {

                                pointF9.x = pointF8.x - a5.toFloat()
                                pointF9.y = pointF8.y + a6.toFloat()
                            } else {

                                pointF9.x = pointF8.x - a5.toFloat()
                                pointF9.y = pointF8.y - a6.toFloat()
                            }

                        }
                    }
                }
                if (z2) {
                    this.path.moveTo(pointF7.x, pointF7.y)
                    z2 = false
                } else {
                    this.path.lineTo(pointF7.x, pointF7.y)
                }
                // Each corner becomes a line to pointF7 followed by a quadratic curve whose
                // control point is the vertex itself.
                this.path.quadTo(pointF8.x, pointF8.y, pointF9.x, pointF9.y)
                // bezierPointList gets three points per vertex, in the order start, control, end.
                // They are in layout coordinates, so locationRect2's corner is added back.
                this.bezierPointList.add(PointF(pointF7.x + this.locationRect2.left, pointF7.y + this.locationRect2.top))
                this.bezierPointList.add(PointF(pointF8.x + this.locationRect2.left, pointF8.y + this.locationRect2.top))
                this.bezierPointList.add(PointF(pointF9.x + this.locationRect2.left, pointF9.y + this.locationRect2.top))
            }
        } else {
            var z3 = true
            // Without rounding, the path is the padded polygon shifted into coordinates relative
            // to locationRect2.
            for (pointF12 in this.vertexPointList) {
                if (z3) {
                    this.path.moveTo(pointF12.x - this.locationRect2.left, pointF12.y - this.locationRect2.top)
                    z3 = false
                } else {
                    this.path.lineTo(pointF12.x - this.locationRect2.left, pointF12.y - this.locationRect2.top)
                }
            }
        }
        this.path.close()
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Each handler's line position is its intercept on the handler's axis: minus coefC over coefB
     * when horizontal, and minus coefC over coefA otherwise. The threshold is raised by twice the
     * padding in ADD mode and lowered by twice the padding in DEL mode. The position then picks
     * modeAbove or modeBelow, which calls applyAdd or applyDel. A handler with a null line throws.
     * For example, coefB 1, coefC −120, threshold 100, padding 5 and ADD give a position of 120
     * against a threshold of 110, so modeAbove decides.
     */
    fun updateHandlers() {
        val iterator: Iterator<*>
        if (this.handlers != null) {
            iterator = (this.handlers as List<LineChangeHandler>).iterator()

            while (iterator.hasNext()) {
                val numerator: Float
                val handler = iterator.next() as LineChangeHandler
                val denominator: Float
                if (handler.isHorizontal) {
                    numerator = handler.line!!.coefC
                    denominator = handler.line!!.coefB
                } else {
                    numerator = handler.line!!.coefC
                    denominator = handler.line!!.coefA
                }

                val position = -(numerator / denominator)
                var thresh = handler.threshold.toFloat()
                if (handler.changeMode == ChangeLineHandler.ChangeMode.ADD) {
                    thresh += handler.padding * 2.0f
                } else if (handler.changeMode == ChangeLineHandler.ChangeMode.DEL) {
                    thresh -= handler.padding * 2.0f
                }

                if (position > thresh) {
                    if (handler.modeAbove == ChangeLineHandler.ChangeMode.ADD) {
                        handler.applyAdd()
                    } else {
                        handler.applyDel()
                    }
                } else if (handler.modeBelow == ChangeLineHandler.ChangeMode.ADD) {
                    handler.applyAdd()
                } else {
                    handler.applyDel()
                }
            }

        }
    }

    companion object {
        @JvmStatic
        fun intersect(layoutLine: LayoutLine, layoutLine2: LayoutLine): PointF {
            val pointF = PointF()
            val f = (layoutLine.coefB * layoutLine2.coefC)
            val f2 = (layoutLine2.coefB * layoutLine.coefC)
            val f3 = (layoutLine.coefA * layoutLine2.coefB)
            val f4 = (layoutLine2.coefA * layoutLine.coefB)
            pointF.x = (f - f2) / (f3 - f4)
            pointF.y = ((layoutLine2.coefA * layoutLine.coefC) - (layoutLine.coefA * layoutLine2.coefC)) / (((layoutLine.coefA * layoutLine2.coefB) - (layoutLine2.coefA * layoutLine.coefB)))
            return pointF
        }

        @JvmStatic
        fun isInBounds(pointF: PointF, pointF2: PointF, pointF3: PointF): Boolean {
            return Math.min(pointF.x, pointF2.x) <= pointF3.x && pointF3.x <= Math.max(pointF.x, pointF2.x) && Math.min(pointF.y, pointF2.y) <= pointF3.y && pointF3.y <= Math.max(pointF.y, pointF2.y)
        }
    }
}
