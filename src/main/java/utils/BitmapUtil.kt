package utils

/** Times of the last accepted tap, shared by the crop screen's click handlers. */
object BitmapUtil {
    var lastClickTime: Long = 0L
    var lastTapTime: Long = 0L
}
