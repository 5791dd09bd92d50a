/*
 * When borderColorIndex is not -1, passes the adapter's selectedPosition to rvBorderColors.k0,
 * then shows the border color panel.
 */
package instagram.panocut.activity

internal fun BatchEditActivity.restoreBorderColorSelection() {
    if (borderColorIndex != -1) {
        borderColorAdapter?.let {
            val selectedPos = it.selectedPosition
            binding.rvBorderColors.k0(selectedPos)
        }
    }
    showPanel(binding.borderColorPanel)
}
