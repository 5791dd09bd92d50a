package instagram.panocut.activity

import android.view.View
import instagram.garneno.base.BaseActivity

/**
 * Kind 0 checks the offer state with fixed arguments. Any other kind requests storage permission
 * and passes GridAction kind 1.
 */
class GridResultClickHandler(
    val activity: GridResultActivity,
    val kind: Int,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                BaseActivity.checkOfferStateWithDefaults(
                    activity,
                    false,
                    null,
                    false,
                    15,
                )
            }

            else -> activity.requestStoragePermission(
                GridAction(activity, 1)
            )
        }
    }
}
