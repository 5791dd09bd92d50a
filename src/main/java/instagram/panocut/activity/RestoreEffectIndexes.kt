/*
 * Shows panelTop, updates stroke widths, then passes the stored light and texture indexes to their
 * lists' k0.
 */
package instagram.panocut.activity

internal fun BatchEditActivity.restoreEffectIndexes() {
    showPanel(binding.panelTop)
    updateStrokeWidths()
    binding.rvLight.k0(lightEffectIndex)
    binding.rvTexture.k0(textureEffectIndex)
}
