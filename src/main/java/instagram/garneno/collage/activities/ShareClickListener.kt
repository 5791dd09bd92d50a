package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.CollageResultActivity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class ShareClickListener(
    private val activity: CollageResultActivity,
    private val imageFilePath: String,
    private val ViewNo: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        val imageFilePath = this@ShareClickListener.imageFilePath
        val activity = this@ShareClickListener.activity
        val viewNo = this@ShareClickListener.ViewNo
        // Any value other than 0 or 1, negatives included, falls through to shareImage.
        when (viewNo) {
            0 -> {
                val binding = activity.binding
                val iVWhatsApp = binding.K as AppCompatImageView
                activity.shareToWhatsApp(
                    iVWhatsApp,
                    imageFilePath
                )
            }

            1 -> {
                val binding = activity.binding
                val iMInsta = binding.I as AppCompatImageView
                activity.shareToInstagram(
                    activity,
                    iMInsta,
                    imageFilePath
                )
            }

            else -> {
                val binding = activity.binding
                val iMMore = binding.J as AppCompatImageView
                activity.shareImage(
                    iMMore,
                    imageFilePath
                )
            }
        }
    }
}
