package instagram.panocut.activity

private fun BatchEditActivity.restoreEffectIndexes() {
    toggleGroupVisibility(binding.panelTop)
    // Stroke widths are refreshed before both lists receive their stored indexes.
    updateStrokeWidths()
    binding.lightEffectList.k0(lightEffectIndex)
    binding.textureEffectList.k0(textureEffectIndex)
}
