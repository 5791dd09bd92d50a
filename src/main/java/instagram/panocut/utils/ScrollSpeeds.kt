package instagram.panocut.utils

/**
 * Overlay speed of the scrolling video per duration, indexed by the number of slides n: the strip
 * n frames wide moves by n - 1 frames over the duration, so x = -t * (strip width) * speed ends on
 * the last frame.
 */
object ScrollSpeeds {
    @JvmField
    val speeds15 = speeds(15)
    @JvmField
    val speeds20 = speeds(20)
    @JvmField
    val speeds25 = speeds(25)
    @JvmField
    val speeds30 = speeds(30)

    private fun speeds(seconds: Int) = DoubleArray(11) { n -> if (n == 0) 0.0 else (n - 1.0) / (n * seconds) }
}
