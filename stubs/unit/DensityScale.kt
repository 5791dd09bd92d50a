// Stand-in for Compose's Density (renamed package as the code names it).
package unit

interface DensityScale {
    val density: Float
    val fontScale: Float
}
