// Stand-in for Material Components SideSheetBehavior's state-settling tracker under the renamed name the code uses.
package sheet

class SettleTracker(@JvmField val behavior: Any?) {
    /** Whether a settle step is posted. */
    @JvmField var posted: Boolean = false
    /** The state being settled to. */
    @JvmField var targetState: Int = 0

    /** Settles towards the state; the stand-in's behavior takes it at once. */
    fun settle(state: Int) {
        targetState = state
        (behavior as? com.google.android.material.sidesheet.SideSheetBehavior<*>)?.x(state)
    }
}
