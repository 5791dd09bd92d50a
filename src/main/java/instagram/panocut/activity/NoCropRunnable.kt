/*
 * Defers one list action on NoCropActivity, chosen by type, so it can be posted and run later.
 * Types 0 to 2, and any type above 3, pass toolPosition to k0 on the border, transform, hue or
 * grain list. Type 3 compares filter names instead.
 */
package instagram.panocut.activity

class NoCropRunnable(
    val activity: NoCropActivity,
    val toolPosition: Int,
    val type: Int
) : Runnable {
    override fun run() {
        val tp = toolPosition
        when (type) {
            0 -> {
                activity.binding.borderRecycler.k0(tp)
            }
            1 -> {
                activity.binding.transformRecycler.k0(tp)
            }
            2 -> {
                activity.binding.hueRecycler.k0(tp)
            }
            3 -> {
                val adapter = activity.borderAdapter
                val selected = adapter?.selectedPosition ?: -1
                // When nothing is selected, or when the item at toolPosition has a different
                // filterName from the selected item, this falls back to h0(0). Only a name match
                // passes the selected position on.
                if (selected != -1) {
                    // Whenever a selection exists, toolPosition must be a valid index into
                    // borderItems, or this lookup throws.
                    val name = activity.borderItems[tp].filterName
                    if (name == activity.borderItems[selected].filterName) {
                        activity.binding.borderRecycler.h0(activity.borderAdapter?.selectedPosition ?: 0)
                        activity.binding.borderRecycler.k0(activity.borderAdapter?.selectedPosition ?: 0)
                    } else {
                        activity.binding.borderRecycler.h0(0)
                    }
                } else {
                    activity.binding.borderRecycler.h0(0)
                }
            }
            else -> {
                activity.binding.grainRecycler.k0(tp)
            }
        }
    }
}
