/*
 * Runs one of several Edit1Activity UI updates chosen by mode. Modes 0, 3 and 5 size the collage
 * frame to the collage view's current size and copy that size into AppConfig's screen and preview
 * dimensions. Mode 3 also selects the saved ratio in collageAdapter. Mode 4 posts a mode 6 task
 * onto mainFunctionList, which scrolls that list to its selected function. The remaining modes
 * each reveal a single panel or line.
 */
package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.Edit1Activity
import android.view.View
import instagram.panocut.utils.AppConfig

class LayoutUpdateTask(private val x: Edit1Activity, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val binding = x.binding
                // This reads collageView's current height and width, so the view needs to be laid
                // out first; before layout both are 0.
                binding.collageFrame.layoutParams.height = binding.collageView.height
                binding.collageFrame.layoutParams.width = binding.collageView.width
                val recentItems = AppConfig.recentItems
                // The screen and preview sizes in AppConfig get the same values as the frame, so all
                // three stay equal.
                AppConfig.screenHeight = binding.collageView.height
                AppConfig.screenWidth = binding.collageView.width
                AppConfig.previewHeight = binding.collageView.height
                AppConfig.previewWidth = binding.collageView.width
            }
            1 -> {
                x.loadCollageTemplate()
            }
            2 -> {
                x.binding.layoutMainPanel.visibility = View.VISIBLE
            }
            3 -> {
                val binding = x.binding
                binding.collageFrame.layoutParams.height = binding.collageView.height
                binding.collageFrame.layoutParams.width = binding.collageView.width
                val recentItems = AppConfig.recentItems
                AppConfig.screenHeight = binding.collageView.height
                AppConfig.screenWidth = binding.collageView.width
                AppConfig.previewHeight = binding.collageView.height
                AppConfig.previewWidth = binding.collageView.width
                // collageAdapter must be set before mode 3 runs, since !! throws
                // NullPointerException on null.
                x.collageAdapter!!.selectItem(x.selectedRatioIndex)
            }
            4 -> {
                // Scrolls to the selected item once the list has been laid out
                x.binding.mainFunctionList.post(LayoutUpdateTask(x, 6))
            }
            5 -> {
                val binding = x.binding
                binding.collageFrame.layoutParams.height = binding.collageView.height
                binding.collageFrame.layoutParams.width = binding.collageView.width
                val recentItems = AppConfig.recentItems
                AppConfig.screenHeight = binding.collageView.height
                AppConfig.screenWidth = binding.collageView.width
                AppConfig.previewHeight = binding.collageView.height
                AppConfig.previewWidth = binding.collageView.width
            }
            6 -> {
                val mainAdapter = x.collageAdapter
                val items = mainAdapter?.functions
                if (items != null) {
                    // indexOfFirst gives -1 when no function is selected, and that value is passed
                    // on unchanged.
                    val index = items.indexOfFirst { it.isSelected }
                    x.binding.mainFunctionList.k0(index)
                }
            }
            7 -> {
                // Modes 7 and 8 only show the border line image option and the shadow line.
                x.binding.borderLineImageOption.visibility = View.VISIBLE
            }
            8 -> {
                x.binding.shadowLine.visibility = View.VISIBLE
            }
            9 -> {
                // Modes 2 and 9 and any unlisted mode all just show layoutMainPanel.
                x.binding.layoutMainPanel.visibility = View.VISIBLE
            }
            else -> {
                x.binding.layoutMainPanel.visibility = View.VISIBLE
            }
        }
    }

}
