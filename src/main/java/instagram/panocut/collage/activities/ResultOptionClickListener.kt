package instagram.panocut.collage.activities

import android.content.Intent
import android.view.View
import instagram.panocut.activity.MainActivity

/**
 * Home button of the collage result: back to the main screen, closing the result.
 */
class ResultOptionClickListener(private val activity: CollageResultActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }
}
