/*
 * Routes a click to one of three actions, chosen by state, and casts payload and target to the
 * types that action needs. State 0 dismisses the batch activity's dialog and then invokes the
 * batch action. State 1 passes the holder's value to the preview adapter's item listener. Any
 * other state advances the intro pager, or on its last page leaves for the main screen.
 */
package instagram.panocut.activity

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import instagram.panocut.adapter.OnItemSelectListener

// [state] picks the click behaviour: 0 batch edit dialog, 1 list item, otherwise intro paging.
class ClickHandler(
    @JvmField val payload: Any?,
    @JvmField val state: Int,
    @JvmField val target: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (state) {
            0 -> {
                // These casts throw ClassCastException if payload and target were not paired for
                // this state, so each construction of the handler must match the branch its state
                // selects.
                val batchActivity = payload as BatchEditActivity
                val onBatchSelected = target as BatchEditAction
                val dialog = batchActivity.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                onBatchSelected.invoke()
            }
            1 -> {
                val adapter = payload as PreviewAdapter
                val holder = target as ItemViewHolder
                val callback = adapter.onItemClick as OnItemSelectListener?
                if (callback != null) {
                    callback.onItemSelect(holder.c())
                }
            }
            else -> {
                val introActivity = payload as IntroActivity
                val pages = target as List<*>
                // Example with three pages: clicks on pages 0 and 1 move to the next page, while a
                // click on page 2 fails curr < 2 and ends the intro.
                val curr = (introActivity.binding.pager as ViewPager2).currentItem
                if (curr < pages.size - 1) {
                    (introActivity.binding.pager as ViewPager2).currentItem = curr + 1
                } else {
                    // INTRO_SHOWN is stored before leaving. NEW_TASK with CLEAR_TOP starts the
                    // main screen, and finish removes the intro from the back stack.
                    introActivity.getStoreUserData().putBoolean("INTRO_SHOWN", true)
                    val intent = Intent(introActivity.activity, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    introActivity.startActivity(intent)
                    introActivity.finish()
                }
            }
        }
    }
}
