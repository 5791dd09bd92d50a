/*
 * On a click, calls PanoramaResultActivity.checkOfferState through Kotlin's View-to-Unit function
 * type; actionId 0 and every other value reach this same call.
 */
package instagram.garneno.activity


import instagram.panocut.activity.PanoramaResultActivity
import android.view.View

class PanoramaResultClickHandler(
    val panoramaActivity: PanoramaResultActivity,
    val actionId: Int
) : Function1<View, Unit>{

    override fun invoke(view: View) {
        when(actionId){
            0 -> {
                panoramaActivity.checkOfferState()
            }
            else ->{
                panoramaActivity.checkOfferState()
            }
        }
    }

}
