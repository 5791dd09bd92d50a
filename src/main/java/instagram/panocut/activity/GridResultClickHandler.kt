package instagram.panocut.activity

import android.view.View

/**
 * Kind 0 checks the offer state with its default arguments. Any other kind requests storage permission
 * and passes GridAction kind 1.
 */
class GridResultClickHandler(
    val activity: GridResultActivity,
    val kind: Int,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                activity.checkOfferState()
            }

            else -> activity.requestStoragePermission(
                GridAction(activity, 1)
            )
        }
    }
}
