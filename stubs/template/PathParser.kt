// Stand-in for an SVG path-data parser (the "d" attribute to android.graphics.Path) under the name the code uses.
package template

import android.graphics.Path
import java.text.ParseException

class PathParser {
    /** Parses M L H V C S Q T A Z (absolute and relative); an arc is drawn as a line to its end point. */
    @Throws(ParseException::class)
    fun parse(data: String?): Path {
        if (data == null) throw ParseException("no path data", 0)
        val path = Path()
        val tokens = Regex("[MmLlHhVvCcSsQqTtAaZz]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?").findAll(data).map { it.value }.toList()
        var i = 0
        var cmd = ' '
        var x = 0f; var y = 0f; var sx = 0f; var sy = 0f; var cx = 0f; var cy = 0f
        fun num(): Float {
            if (i >= tokens.size || tokens[i][0].isLetter()) throw ParseException("number expected", i)
            return tokens[i++].toFloat()
        }
        while (i < tokens.size) {
            if (tokens[i][0].isLetter()) cmd = tokens[i++][0] else if (cmd == ' ') throw ParseException("command expected", i)
            val rel = cmd.isLowerCase()
            val ox = if (rel) x else 0f
            val oy = if (rel) y else 0f
            when (cmd.uppercaseChar()) {
                'M' -> { x = ox + num(); y = oy + num(); path.moveTo(x, y); sx = x; sy = y; cx = x; cy = y; cmd = if (rel) 'l' else 'L' }
                'L' -> { x = ox + num(); y = oy + num(); path.lineTo(x, y); cx = x; cy = y }
                'H' -> { x = ox + num(); path.lineTo(x, y); cx = x; cy = y }
                'V' -> { y = oy + num(); path.lineTo(x, y); cx = x; cy = y }
                'C' -> {
                    val x1 = ox + num(); val y1 = oy + num(); cx = ox + num(); cy = oy + num(); x = ox + num(); y = oy + num()
                    path.cubicTo(x1, y1, cx, cy, x, y)
                }
                'S' -> {
                    // After Q or T, S reflects the quadratic control point, where SVG takes the
                    // current point, and T after C or S likewise reflects the cubic one.
                    val x1 = 2 * x - cx; val y1 = 2 * y - cy; cx = ox + num(); cy = oy + num(); x = ox + num(); y = oy + num()
                    path.cubicTo(x1, y1, cx, cy, x, y)
                }
                'Q' -> { cx = ox + num(); cy = oy + num(); x = ox + num(); y = oy + num(); path.quadTo(cx, cy, x, y) }
                'T' -> { cx = 2 * x - cx; cy = 2 * y - cy; x = ox + num(); y = oy + num(); path.quadTo(cx, cy, x, y) }
                'A' -> { repeat(5) { num() }; x = ox + num(); y = oy + num(); path.lineTo(x, y); cx = x; cy = y }
                'Z' -> { path.close(); x = sx; y = sy; cx = x; cy = y; cmd = ' ' }
                else -> throw ParseException("unknown command $cmd", i)
            }
        }
        return path
    }
}
