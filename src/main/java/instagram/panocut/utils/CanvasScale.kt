package instagram.panocut.utils

/**
 * Sizes used to map template coordinates (source canvas) onto the editor canvas (target).
 */
object CanvasScale {
    var sourceWidth = 1f
    var sourceHeight = 1f
    var targetWidth = 1f
    var targetHeight = 1f
}
