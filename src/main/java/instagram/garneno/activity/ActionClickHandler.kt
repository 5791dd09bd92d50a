/*
 * Click callback for the no-crop result screen; whichever index it was built with, a click makes
 * the activity check its offer state.
 */
package instagram.garneno.activity


import instagram.panocut.activity.NoCropResultActivity
import android.view.View

class ActionClickHandler(private val activity: NoCropResultActivity, private val index: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val activity = this.activity
        when (index) {
            0 -> {
                activity.checkOfferState()
            }

            else -> {
                activity.checkOfferState()
            }
        }
    }
}
