package instagram.panocut.activity

import instagram.panocut.adapter.OnItemSelectListener
import instagram.panocut.model.PatternColorData
import instagram.panocut.utils.AppConfig

/**
 * The colour list of the grid screen (MultiTypeAdapter type 0): a tapped colour becomes the colour
 * of the picked cells, as a tapped pattern does in the pattern list.
 */
class GridCropItemListener(val activity: GridCropActivity) : OnItemSelectListener {

    override fun onItemSelect(position: Int) {
        val color = activity.colorItems[position] as String
        // Only "#..." entries are colours; the title cells carry none.
        if (!color.startsWith("#")) return
        activity.clearPatternSelection()
        activity.selectedColorIndex = position
        AppConfig.defaultColorHex = color
        activity.defaultColorPattern = AppConfig.typeColor
        for (data in activity.mainAdapter?.items as ArrayList<PatternColorData>) if (data.isSelected || data.preSelected) data.colorPatternOrNone = AppConfig.typeColor
        activity.mainAdapter?.notifyDataSetChanged()
    }
}
