package instagram.panocut.adapter

import android.content.Context
import android.content.res.Configuration

import androidx.recyclerview.widget.u1_2

import layouts.FragmentGraphicBinding
import instagram.panocut.R

class FunctionItemViewHolder(
    val adapter: MultiModeAdapter,
    val binding: FragmentGraphicBinding
) :
    u1_2(binding.root) {
    /**
     * Fixed once at construction from the night-mode bits; a later theme switch is not reflected
     * in an existing holder.
     */
    val backgroundRes: Int

    init {
        val context: Context = binding.thumbnailImage.context
        // Masking isolates the night bits from the other uiMode flags.
        val currentNightMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO ->                // Night mode is not active, we're using the light theme
                this.backgroundRes = R.color.bg_item_add_photo_select_light
            Configuration.UI_MODE_NIGHT_YES ->                // Night mode is active, we're using dark theme
                this.backgroundRes = R.color.bg_item_add_photo_select_dark
            else ->                 // Night mode is not active, we're using the light theme
                this.backgroundRes = R.color.bg_item_add_photo_select_light
        }
    }
}
