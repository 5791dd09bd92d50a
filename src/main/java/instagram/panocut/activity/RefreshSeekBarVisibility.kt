/*
 * Shows an indicator beside each of the four adjustment seek bars when that bar differs from its
 * default. It then opens the adjust section and hides the four cards.
 */
package instagram.panocut.activity

import android.view.View
import java.lang.Exception

internal fun BatchEditActivity.refreshSeekBarVisibility() {
    // Any exception is printed and swallowed, so a failure partway leaves the later views as they
    // were.
    try {
        // Each indicator shows only while its seek bar is away from its default value
        binding.firstAdjustIndicator.visibility = if (binding.sbBrightness.progress == 100) View.GONE else View.VISIBLE
        binding.secondAdjustIndicator.visibility = if (binding.sbSaturation.progress == 100) View.GONE else View.VISIBLE
        binding.thirdAdjustIndicator.visibility = if (binding.sbOpacity.progress == 255) View.GONE else View.VISIBLE
        // The defaults differ per bar: 100 for brightness and saturation, 255 for opacity and 90
        // for contrast.
        binding.fourthAdjustIndicator.visibility = if (binding.sbContrast.progress == 90) View.GONE else View.VISIBLE

        showPanel(binding.adjustSection)
        binding.cardOne.visibility = View.GONE
        binding.cardTwo.visibility = View.GONE
        binding.cardFour.visibility = View.GONE
        binding.cardThree.visibility = View.GONE
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
