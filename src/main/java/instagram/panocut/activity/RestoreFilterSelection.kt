/*
 * Shows the filter list and passes filterIndex to its k0 unless it is -1.
 */
package instagram.panocut.activity

internal fun BatchEditActivity.restoreFilterSelection() {
    showPanel(binding.rvFilters)
    if (filterIndex != -1) {
        binding.rvFilters.k0(filterIndex)
    }
}
