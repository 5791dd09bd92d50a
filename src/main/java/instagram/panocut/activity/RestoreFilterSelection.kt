package instagram.panocut.activity

private fun BatchEditActivity.restoreFilterSelection() {
    toggleGroupVisibility(binding.filterList)
    // Skipped when filterIndex is -1, its no-selection value.
    if (filterIndex != -1) {
        binding.filterList.k0(filterIndex)
    }
}
