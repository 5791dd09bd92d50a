/*
 * Handles the result screen's button taps as a (View) -> Unit function, with type picking the
 * action: 0 and 1 run the offer check, 2 shares to WhatsApp, 3 to Instagram, any other value uses
 * the general share.
 */
package instagram.panocut.activity

import android.view.View

class BatchEditResultClickListener (val activity: BatchEditResultActivity, val type:Int):(View)-> Unit{
    override fun invoke(view: View) {
        when(type){
            0,1->{
                activity.checkOfferState()
            }
            2->{
                // Every share branch is skipped unless getResultFile() is non-null and currentPath
                // isn't empty.
                if (activity.getResultFile() == null || activity.currentPath.isEmpty()) return
                activity.shareToWhatsApp(activity.binding.imageViewWhatsapp,activity.currentPath)
            }
            3->{
                if (activity.getResultFile() == null || activity.currentPath.isEmpty()) return
                activity.shareToInstagram(activity,activity.binding.imageViewInstagram,activity.currentPath)
            }
            else->{
                if (activity.currentPath.isEmpty() || activity.getResultFile() == null) return
                activity.shareImage(activity.binding.imageViewShareApp,activity.currentPath)
            }
        }
    }

}
