/*
 * Runs one of four UI steps for the panorama video preview, picked by the integer action. Action 0
 * shows a reverse-video tooltip and schedules action 1 three seconds later to fade it out. Action
 * 2 forwards to the last branch on the UI thread, and any other action refreshes the progress
 * dialog from the frame extractor. Each step is a new instance, so chaining happens by posting
 * fresh runnables rather than through shared state.
 */
package instagram.panocut.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import callbacks.AnimationEndAction
import app.garneno.layout.FrameBinding
import instagram.panocut.R
import instagram.panocut.utils.AnimationEndClickListener
import java.math.BigDecimal

class PanoramaPreviewRunnable(
    val activity1: PanoramaVideoPreviewActivity,
    val action: Int
) : Runnable {
    @Suppress("DEPRECATION", "NAME_SHADOWING")
    override fun run() {
        val activity = activity1
        when (action) {
            0 -> {
                // Marked as shown before the fade-in starts, so the stored flag is set even if the
                // animation never finishes.
                activity.getStoreUserData().putBoolean("REVERSE_VIDEO_TOOLTIP", true)
                val frameBinding = activity.binding.N as FrameBinding
                frameBinding.textView.text = activity.getNonNullString(R.string.toast_reverse_video)
                val root = (activity.binding.N as FrameBinding).root
                // Fades in over 500 ms only when the tooltip is hidden; an already visible tooltip
                // is left as it is, but action 1 is scheduled either way.
                if (root.visibility == View.GONE || root.visibility == View.INVISIBLE) {
                    root.isEnabled = true
                    root.isClickable = true
                    root.isFocusable = true
                    val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                    alphaAnimation.interpolator = LinearInterpolator()
                    alphaAnimation.duration = 500L
                    root.visibility = View.VISIBLE
                    alphaAnimation.setAnimationListener(androidx.swiperefreshlayout.widget.f_2(root, 2))
                    root.startAnimation(alphaAnimation)
                }
                // Posted on the main looper, so action 1 runs on the UI thread 3000 ms later,
                // whatever thread this ran on.
                Handler(Looper.getMainLooper()).postDelayed(PanoramaPreviewRunnable(activity, 1), 3000)
            }
            1 -> {
                val root2 = (activity.binding.N as FrameBinding).root
                val gotItTooltipClickListener = AnimationEndAction(2)
                // Only a visible tooltip is faded out over 500 ms; the AnimationEndAction listener
                // runs when that fade ends.
                if (root2.visibility == View.VISIBLE) {
                    root2.isEnabled = true
                    root2.isClickable = true
                    root2.isFocusable = true
                    val alphaAnimation2 = AlphaAnimation(1.0f, 0.0f)
                    alphaAnimation2.interpolator = LinearInterpolator()
                    alphaAnimation2.duration = 500L
                    alphaAnimation2.setAnimationListener(AnimationEndClickListener(root2, gotItTooltipClickListener))
                    root2.startAnimation(alphaAnimation2)
                }
            }
            2 -> {
                // Re-posts the progress branch to the UI thread, so action 2 may itself be run
                // from a background thread.
                activity.runOnUiThread(PanoramaPreviewRunnable(activity, 3))
            }
            else -> {
                val extractProgress = activity.frameExtractor
                if (extractProgress != null) {
                    val progressMillis = extractProgress.progressMillis
                    // Nothing is updated until progressMillis is positive.
                    if (progressMillis > 0) {
                        val i = com.google.android.gms.internal.play_billing.s_2.a * 1000
                        // The percent is progressMillis times 100 divided by i, rounded to a whole
                        // number with mode 4 (half-up): 12345 against i = 20000 gives 61.725,
                        // shown as 62%.
                        val intValue = BigDecimal(progressMillis).multiply(BigDecimal(100))
                            .divide(BigDecimal(i), 0, 4).toInt()
                        val dialog = activity.progressDialog!!
                        // The bar and label are written only while the dialog is showing; the !!
                        // calls assume progressDialog and both views exist.
                        if (dialog.isShowing) {
                            val findViewById = activity.progressDialog!!.findViewById<TextView>(R.id.percent)!!
                            activity.progressDialog!!.findViewById<ProgressBar>(R.id.progressBar)!!.progress = intValue
                            findViewById.text = String.format(intValue.toString()) + "%"
                        }
                    }
                }
            }
        }
    }
}
