// Stand-in for Compose's CornerSize (renamed package as the code names it): resolve gives the corner
// radius in px for a packed Size; CornerMeasureValue is a fixed px size.
package shape

interface CornerMeasure {
    fun resolve(size: Long, density: unit.DensityScale): Float
}

open class CornerMeasureValue(@JvmField val px: Float) : CornerMeasure {
    override fun resolve(size: Long, density: unit.DensityScale): Float = px
}
