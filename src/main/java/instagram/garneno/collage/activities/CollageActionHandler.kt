/*
 * Handles a click on Edit1Activity according to mode. Mode 0 puts border padding, spacing and
 * corner rounding back to defaults and syncs each value's label and seek bar. Any other mode jumps
 * to a random layout and brings the list, selection, option panels and template in line with it.
 */
package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.Edit1Activity
import android.view.View
import instagram.garneno.base.MyApplication
import kotlin.random.Random

class CollageActionHandler(private val x: Edit1Activity, private val mode: Int) :
    (View) -> Unit {

    override fun invoke(p1: View) {
        when (mode) {
            0 -> {
                // Restores the default padding, margin and corner rounding
                x.defaultPadding = 10
                x.defaultMargin = 10
                x.lastSelectedIndex = 0
                x.binding.apply {
                    // allowPaddingUpdate stays true while padding is applied and is set back to
                    // false before the margin is applied.
                    collageView.allowPaddingUpdate = true
                    collageView.requestLayout()
                    collageView.collageView.requestLayout()
                    // The collage view gets half the slider value, so the default 10 becomes 5f;
                    // the margin below is halved the same way.
                    collageView.setAllpadding(x.defaultPadding * 0.5f)
                    borderValueText.text = x.defaultPadding.toString()
                    borderSeekBar.setProgress(x.defaultPadding)

                    collageView.allowPaddingUpdate = false
                    collageView.requestLayout()
                    collageView.collageView.requestLayout()
                    collageView.setAllMargin(x.defaultMargin * 0.5f)
                    spaceValueText.text = x.defaultMargin.toString()
                    spaceSeekBar.setProgress(x.defaultMargin)

                    // The corner value is scaled by 1/200, so 0 gives a layoutRound of 0f, and a
                    // slider value of 100 would give 0.5f.
                    collageView.layoutRound = x.lastSelectedIndex / 200f
                    cornerValueText.text = x.lastSelectedIndex.toString()
                    cornerSeekBar.setProgress(x.lastSelectedIndex)
                }
            }
            else -> {
                // Picks a random layout other than the one currently selected
                val lastSelected = x.lastOpenedIndex
                val randomIndex = x.layoutItems.let { list ->
                    val filteredList = if (MyApplication.instance2 != null && MyApplication.isBillingActive()) {
                        list
                    } else {
                        list.filter { item -> !item.isPremium }
                    }
                    // Candidates are positions other than lastOpenedIndex whose item is still in
                    // filteredList. For example, with four layouts, lastOpenedIndex 1 and item 3
                    // premium without billing, only positions 0 and 2 remain.
                    val filteredWithIndex = list.withIndex()
                        .filter { (index, item) -> index != lastSelected && item in filteredList }
                        .map { it.value }
                    // With no candidates, randomIndex is null and nothing below runs.
                    if (filteredWithIndex.isNotEmpty()) {
                        filteredWithIndex[Random.nextInt(filteredWithIndex.size)]
                    } else null
                }?.let { x.layoutItems.indexOf(it) }

                randomIndex?.let { index ->
                    x.binding.layoutList.k0(index)
                    x.lastOpenedIndex = index
                    x.colorAdapter?.setSelectedPosition(index)
                    x.clearSelection()
                    x.binding.shadowOptionPanel.visibility =
                        if (x.layoutItems[index].isSelectable) View.VISIBLE else View.GONE
                    x.binding.borderOptionPanel.visibility =
                        if (!x.layoutItems[index].isEditable) View.GONE else View.VISIBLE
                    // The template is reloaded only when the position actually changes.
                    if (x.currentPosition != index) {
                        x.currentPosition = index
                        x.loadCollageTemplate()
                    }
                    // The listener receives the index that was open before this jump.
                    val scrollListener = RecyclerScrollListener(x, lastSelected)
                    x.binding.layoutList.j(scrollListener)
                }
            }
        }
    }

}
