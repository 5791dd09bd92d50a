/*
 * Shows the bottom toolbar through showPanel, the same call the other panels use.
 */
package instagram.panocut.activity

internal fun BatchEditActivity.toggleBottomToolbar() {
    showPanel(binding.toolbarBottom)
}
