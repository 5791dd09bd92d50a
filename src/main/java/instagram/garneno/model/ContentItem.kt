/*
 * Describes one element of a design by its image or text, color, rotation, opacity, position,
 * size, filter and font settings, with opacity defaulting to 100 and scale to 1.
 */
package instagram.garneno.model

/**
 * Every property is in the primary constructor, so equals, hashCode and copy cover all of them.
 */
data class ContentItem(
    var ele: String = "",//element
    var img: String = "",
    var clr: String = "",//color
    var agl: Float = 0f,//rotation
    var lck: Int = 0,
    var opa: Int = 100,//opacity
    var x: Double = 0.0,
    var y: Double = 0.0,
    var w: Double = 0.0,
    var h: Double = 0.0,
    var idx: Int = 0,//frameindex
    var flt: String = "",//filter
    var txt: String = "",//text
    var fnt: String = "",//fontName
    var lh: Double = 0.0,//lineheight
    var ls: Double = 0.0,//letterspacing
    var fs: Double = 0.0,//fontsize
    var aln: Int = 0,
    var scale: Float = 1f,
    var format: String = ""
)
