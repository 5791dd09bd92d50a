// Stand-in for AndroidX/platform FontScaleConverter (sp <-> dp) under the name the code uses.
package fontscale

interface SpDpConverter {
    fun dpToSp(dp: Float): Float
    fun spToDp(sp: Float): Float
}
