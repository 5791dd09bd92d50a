/*
 * Sets the preview hint text on the tool holder and shows it as a tooltip stored under
 * "PREVIEW_TOOLTIP", with timing values of 300 and 3000 milliseconds.
 */
package instagram.panocut.activity

import instagram.panocut.R
import extensions.ViewAnimator

internal fun GridCropActivity.previewTooltip() {
    binding.toolAdapterHolder.textView.text = getNonNullString(R.string.short_pres_preview)
    val balloon = binding.toolAdapterHolder.root
    ViewAnimator.showTooltip(balloon, storeUserData, "PREVIEW_TOOLTIP", 300L, 3000L)
}
