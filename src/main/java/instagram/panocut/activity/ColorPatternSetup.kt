/*
 * Builds the option list for the color picker on the IO dispatcher, then binds it to a horizontal
 * RecyclerView on the main thread. Entries run in a fixed order: transparent title, blur title,
 * colors extracted from panoramaBitmap, available-colors title, then one hex string per color in
 * the available_colors array.
 */
package instagram.panocut.activity

import instagram.panocut.R
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.recyclerview.widget.LinearLayoutManager

suspend fun GridCropActivity.colorPatternSetup() {
    val newItems = ArrayList<String>()
    withContext(Dispatchers.IO) {
        try {
            val keyList = ArrayList<String>()
            keyList.add(getString(R.string.title_transparent)) // Transparent
            keyList.add(getString(R.string.title_blur)) //Blurry

            val paletteColors = AppUtils.extractColorPalette(panoramaBitmap)
            keyList.addAll(paletteColors) // Palette colors

            keyList.add(getString(R.string.title_availableColor)) //Available colors
            val colorArray = resources.getIntArray(R.array.available_colors)
            val valueList = ArrayList<String>()
            for (i in colorArray.indices) {
                val colorHex = colorArray[i]
                // The 6 in %06X is only a minimum width, so an opaque resource color such as
                // 0xFFFF0000 formats as #FFFF0000, alpha byte included.
                valueList.add(String.format("#%06X", colorHex))
            }
            // Added in one step at the end, so if anything above throws, newItems stays empty and
            // the list shown below is cleared.
            newItems.addAll(keyList + valueList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Views are touched on the main thread only.
    withContext(Dispatchers.Main) {
        colorItems.clear()
        colorItems.addAll(newItems)
        try {
            binding.listFour.apply {
                layoutManager = LinearLayoutManager(this@colorPatternSetup, LinearLayoutManager.HORIZONTAL, false)
                colorSelectionAdapter = MultiTypeAdapter(colorItems, this@colorPatternSetup, 0)
                adapter = colorSelectionAdapter
            }
            colorSelectionAdapter!!.listener = GridCropItemListener(this@colorPatternSetup)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        initAndResetPatternRecycler(2, false)
    }
}
