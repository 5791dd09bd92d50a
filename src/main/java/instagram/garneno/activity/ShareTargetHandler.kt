/*
 * Click callback for the result screen's three share buttons. Index 0 shares the image file to
 * WhatsApp, 1 shares it to Instagram, and any other index uses the generic share with the third
 * button.
 */
package instagram.garneno.activity


import instagram.panocut.activity.NoCropResultActivity
import android.view.View

class ShareTargetHandler(private val activity: NoCropResultActivity, private val imageFilePath: String, private val index: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val imageFilePath = this.imageFilePath
        val index = this.index
        val activity = this.activity
        when (index) {
            0 -> {
                activity.shareToWhatsApp(activity.binding.shareButton1, imageFilePath)
            }

            1 -> {
                activity.shareToInstagram(activity, activity.binding.shareButton2, imageFilePath)
            }

            else -> {
                activity.shareImage(activity.binding.shareButton3, imageFilePath)
            }
        }
    }
}
