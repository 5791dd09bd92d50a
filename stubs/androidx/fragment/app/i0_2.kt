// Stand-in for AndroidX back-press callback classes that the code creates as i0_2(owner, kind).
package androidx.fragment.app

import androidx.activity.OnBackPressedCallback

/** An enabled back callback; with its per-screen body not known, it steps aside and lets back finish the screen. */
open class i0_2(@JvmField val owner: Any?, @JvmField val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        isEnabled = false
        (owner as? android.app.Activity)?.onBackPressed()
    }

    /** handleOnBackPressed under the name the code calls. */
    fun a() = handleOnBackPressed()
}
