package instagram.garneno.collage.activities

import android.widget.SeekBar
import instagram.panocut.collage.activities.Edit1Activity

/**
 * Seek bars of the collage editor, by kind: 2 border (padding between photos), 3 space (margin
 * around the collage), 4 corner rounding. Values are applied at half the shown value, as the reset
 * in CollageActionHandler does; rounding is progress / 200. Kinds 0 and 1 (blur bars) only follow
 * the user's value.
 */
class BlurSeekBarListener(private val activity: Edit1Activity, private val kind: Int) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val binding = activity.binding
        when (kind) {
            2 -> {
                activity.defaultPadding = progress
                binding.borderValueText.text = progress.toString()
                binding.collageView.allowPaddingUpdate = true
                binding.collageView.setAllpadding(progress * 0.5f)
            }
            3 -> {
                activity.defaultMargin = progress
                binding.spaceValueText.text = progress.toString()
                binding.collageView.allowPaddingUpdate = false
                binding.collageView.setAllMargin(progress * 0.5f)
            }
            4 -> {
                activity.lastSelectedIndex = progress
                binding.cornerValueText.text = progress.toString()
                binding.collageView.layoutRound = progress / 200f
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
