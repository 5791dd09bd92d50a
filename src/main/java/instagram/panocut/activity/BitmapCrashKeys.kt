/*
 * Function object that casts its argument to qa.d_2 and calls its a method three times, with
 * string pairs for bitmap size, available RAM and bitmap memory.
 */
package instagram.panocut.activity

class BitmapCrashKeys(
    val activity: NoCropActivity,
    val availableRam: Long,
    val bitmapMemory: Double,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        p1 as qa.d_2
        p1.a("bitmap-size", "width:${activity.sourceBitmap?.width},height:${activity.sourceBitmap?.height}")
        p1.a("available-ram", availableRam.toString())
        p1.a("bitmap-memory", bitmapMemory.toString())
        return Unit
    }
}
