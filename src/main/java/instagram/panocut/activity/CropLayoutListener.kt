/*
 * Runs one-time setup on a CropActivity once its views have been laid out, then unregisters itself
 * so it fires only on the first global layout pass. Kind 0 loads the crop image and then either
 * requests a banner ad into toolbarGroup or hides that group. Any other kind gives ratioAdapter
 * the measured width of secondList and refreshes it. The observer passed in may no longer be
 * alive, so removal falls back to the view's current ViewTreeObserver.
 */
package instagram.panocut.activity

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import instagram.garneno.base.MyApplication

class CropLayoutListener(
    val view: View,
    val observer: ViewTreeObserver,
    val activity: CropActivity,
    val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                activity.loadCropImage()
                // The banner is requested only when billing is not active and a network is
                // available. Otherwise toolbarGroup is set to GONE, so it leaves no empty space.
                if (!MyApplication.isBillingActive() &&
                    MyApplication.instance!!.isNetworkAvailable
                ) {
                    MyApplication.instance!!.admobUtils
                        .loadBannerAd(
                            activity.mBinding.toolbarGroup
                            as RelativeLayout,
                            activity.getString(
                                2131952148
                            ),
                            true,
                            activity
                        )
                } else {
                    (activity.mBinding.toolbarGroup as RelativeLayout)
                        .setVisibility(RelativeLayout.GONE)
                }
                // Calling a ViewTreeObserver that is no longer alive throws IllegalStateException,
                // so removal uses view.viewTreeObserver in that case. Without removal, this setup
                // would run again on every later layout.
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(
                        this
                    )
                } else {
                    view.viewTreeObserver
                        .removeOnGlobalLayoutListener(
                            this
                        )
                }
            }

            else -> {
                // The width of secondList is only known after layout, which is why it is read
                // here. ratioAdapter must already be set, or !! throws.
                val adapter = activity.ratioAdapter!!
                adapter.containerWidth =
                    (activity.mBinding.secondList as RecyclerView).width
                activity.ratioAdapter!!.notifyDataSetChanged()
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(
                        this
                    )
                } else {
                    view.viewTreeObserver
                        .removeOnGlobalLayoutListener(
                            this
                        )
                }
            }
        }
    }
}
