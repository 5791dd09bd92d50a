package instagram.panocut.activity

/**
 * Delegates to toggleGroupVisibility with the bottom toolbar group.
 */
private fun BatchEditActivity.toggleBottomToolbar() {
    toggleGroupVisibility(binding.toolbarBottom)
}
