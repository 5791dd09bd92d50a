// Stand-in for the Material time-picker text-input presenter under the name the code uses.
package com.google.android.material.timepicker

open class e_2 {
    /** Refreshes the shown time; nothing to refresh in the stand-in. */
    open fun m() {}
}
