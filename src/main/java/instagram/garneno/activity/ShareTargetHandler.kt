package instagram.garneno.activity


import instagram.panocut.activity.NoCropResultActivity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class ShareTargetHandler(private val activity: NoCropResultActivity, private val imageFilePath: String, private val index: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val imageFilePath = this.imageFilePath
        val index = this.index
        val activity = this.activity
        // Index 0 shares to WhatsApp, 1 to Instagram, and any other value uses the generic
        // shareImage. Each call gets its icon view and the same file path.
        when (index) {
            0 -> {
                activity.shareToWhatsApp(activity.binding.imageViewWhatsapp as AppCompatImageView, imageFilePath)
            }

            1 -> {
                activity.shareToInstagram(activity, activity.binding.imageViewInstagram as AppCompatImageView, imageFilePath)
            }

            else -> {
                activity.shareImage(activity.binding.imageViewShareApp as AppCompatImageView, imageFilePath)
            }
        }
    }
}
