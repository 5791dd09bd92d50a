/*
 * Counts down an offer in one-second ticks, writes the time left into the panel footer, and closes
 * the activity's offer dialog at the end.
 */
package instagram.garneno.base

import android.os.CountDownTimer
import android.view.View
import app.garneno.layout.PanelBinding

class OfferCountdownTimer(
    millisInFuture: Long,
    val activity: BaseActivity,
    val view: View?,
    val binding: PanelBinding
) : CountDownTimer(
    millisInFuture,
    1000
) {
    override fun onTick(millisUntilFinished: Long) {
        try {
            // Minutes and seconds wrap at 60 but hours do not. For example, 3,725,000 ms gives
            // 3725 s, so 5 seconds, 62 % 60 = 2 minutes and 1 hour, shown as 01:02:05.
            val totalSeconds = millisUntilFinished / 1000
            val base = 60
            val seconds = totalSeconds % base
            val minutes = millisUntilFinished / 60000 % base
            val hours = millisUntilFinished / 3600000
            binding.footerView.text = (if (hours < 10L) "0$hours" else hours.toString()) +
                    ":" + (if (minutes < 10L) "0$minutes" else minutes.toString()) +
                    ":" + if (seconds < 10L) "0$seconds" else seconds.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFinish() {
        val host = activity
        try {
            val dialog = host.offerDialog
            if (dialog != null) {
                if (dialog.isShowing) {
                    host.offerDialog!!.dismiss()
                }
                // The view is hidden only when an offer dialog exists, whether or not it was still
                // showing.
                if (view != null) {
                    view.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
