package instagram.panocut.activity

import android.content.Intent
import android.view.View
import instagram.garneno.base.BaseActivity

/**
 * Kind 3: back on the panorama preview. Any other kind: home from the panorama result, to the main
 * screen already in the task.
 */
class ClickActionListener2(
    val activity: BaseActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            3 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                val intent = Intent(activity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
