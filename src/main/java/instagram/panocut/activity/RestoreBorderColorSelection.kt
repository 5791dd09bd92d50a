package instagram.panocut.activity

private fun BatchEditActivity.restoreBorderColorSelection() {
    // Uses the adapter's selectedPosition, not borderColorIndex. Nothing happens when the adapter
    // is null.
    if (borderColorIndex != -1) {
        borderColorAdapter?.let {
            val selectedPos = it.selectedPosition
            binding.borderColorList.k0(selectedPos)
        }
    }
    toggleGroupVisibility(binding.borderColorPanel)
}
