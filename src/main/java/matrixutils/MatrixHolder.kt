package matrixutils

/**
 * Shared scratch array for matrix values (9 entries), reused on the main thread.
 */
object MatrixHolder {
    @JvmField
    val values = FloatArray(9)
}
