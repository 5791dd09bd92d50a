// Stand-in for Material Components SideSheetBehavior, with the members the code reads under their obfuscated names.
package com.google.android.material.sidesheet

import android.view.View
import java.lang.ref.WeakReference

open class SideSheetBehavior<V : View> {
    /** The drag helper: settles nothing. */
    class DragHelper {
        fun continueSettling(): Boolean = false
    }

    /** The state (2 = settling). */
    @JvmField var h: Int = 5
    /** The drag helper, null until the sheet is laid out. */
    @JvmField var i: DragHelper? = null
    /** The sheet view. */
    @JvmField var p: WeakReference<V?> = WeakReference(null)

    /** setStateInternal: records the state. */
    open fun x(state: Int) { h = state }

    /** startSettling: the stand-in lands on the target state at once. */
    open fun z(child: View, state: Int, animate: Boolean) { x(state) }
}
