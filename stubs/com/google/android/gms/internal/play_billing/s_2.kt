// Stand-in for a merged helper under a Play Billing obfuscated name: boolean compare,
// least-squares fit, coroutine launch, and the scrolling-video parameters the app keeps here.
package com.google.android.gms.internal.play_billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

object s_2 {
    /** Scrolling video: a = duration (s), b = height, c = width, d = scaled width, e = speed. */
    @JvmField var a: Int = 0
    @JvmField var b: Int = 0
    @JvmField var c: Int = 0
    @JvmField var d: Int = 0
    @JvmField var e: Double = 0.0

    /** TextUnit pack(unitType, value): 4294967296L is Sp. */
    @JvmStatic
    fun x(unitType: Long, value: Float): ui.density.TextUnit = ui.density.TextUnit(ui.density.TextUnitType(unitType), value)

    /** Boolean.compare(a, b) */
    @JvmStatic
    fun k(a: Boolean, b: Boolean): Int = a.compareTo(b)

    /** launch(scope) { block } */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun D(scope: CoroutineScope, block: Any): Job =
        kotlinx.coroutines.e0_2.o(scope, null, null, block as Function2<Any?, Any?, Any?>, 0)

    /** Fits y = out[0] + out[1] x + out[2] x^2 to the first n points by least squares. */
    @JvmStatic
    fun z(x: FloatArray, y: FloatArray, n: Int, out: FloatArray) {
        require(n >= 1) { "At least one point must be provided" }
        val degree = minOf(2, n - 1)
        val m = degree + 1
        val a = Array(m) { DoubleArray(m + 1) }
        for (i in 0 until n) {
            val p = DoubleArray(2 * m - 1)
            p[0] = 1.0
            for (k in 1 until p.size) p[k] = p[k - 1] * x[i]
            for (r in 0 until m) {
                for (c in 0 until m) a[r][c] += p[r + c]
                a[r][m] += p[r] * y[i]
            }
        }
        for (col in 0 until m) {
            val pivot = (col until m).maxByOrNull { Math.abs(a[it][col]) }!!
            val tmp = a[col]; a[col] = a[pivot]; a[pivot] = tmp
            require(Math.abs(a[col][col]) > 1e-12) { "Singular fit" }
            for (r in 0 until m) if (r != col) {
                val f = a[r][col] / a[col][col]
                for (c in col..m) a[r][c] -= f * a[col][c]
            }
        }
        for (k in out.indices) out[k] = if (k < m) (a[k][m] / a[k][k]).toFloat() else 0f
    }

    /** Measurement API calls that have no service here. */
    @JvmStatic fun q() {}
    @JvmStatic fun z() {}
    @JvmStatic fun A() {}
}
