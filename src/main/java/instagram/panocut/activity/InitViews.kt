/*
 * Sets up the editor's two horizontal lists and the two panel buttons after loading the image into
 * the frame. The split-grid list is built from the catalog inside a try block; any failure there
 * is printed and skipped, so the pattern list and panel listeners are still set up. The pattern
 * list starts with its first entry selected.
 */
package instagram.panocut.activity


import instagram.garneno.activity.GridCropCallbacks
import androidx.recyclerview.widget.u_2
import androidx.recyclerview.widget.LinearLayoutManager
import instagram.panocut.adapter.MultiModeAdapter
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.utils.ItemCatalog

internal fun GridCropActivity.initViews() {
    setImageInFrame(false)
    try {
        gridItems = ItemCatalog.getSplitGridItems()
        binding.listTwo.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        colorAdapter = MultiModeAdapter(activity, binding.listTwo, gridItems)
        binding.listTwo.adapter = colorAdapter
        colorAdapter!!.onItemClickListener = EditorItemClickListener(this, 6)
        binding.listTwo.j(u_2(this, 2))
    } catch (e: Exception) {
        e.printStackTrace()
    }
    binding.listThree.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    gridSelectionAdapter = MultiTypeAdapter(patternItems, this, 5)
    binding.listThree.adapter = gridSelectionAdapter
    // Marks position 0 as selected before the user taps anything.
    gridSelectionAdapter?.selectedPosition = 0
    gridSelectionAdapter?.holderOrDialog = GridCropCallbacks(this)
    // Both panels use the same listener class, told apart only by the 6 or 7 passed in.
    binding.topPanel.setOnClickListener(GridCropClickListener(this, 6))
    binding.sidePanel.setOnClickListener(GridCropClickListener(this, 7))
}
