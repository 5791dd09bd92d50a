// Stand-in for Compose's Size.minDimension on a packed Size (renamed package as the code names it).
package geometry

object SizeMath {
    @JvmStatic
    fun minDimension(size: Long): Float {
        val width = java.lang.Float.intBitsToFloat((size ushr 32).toInt())
        val height = java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt())
        return Math.min(Math.abs(width), Math.abs(height))
    }
}
