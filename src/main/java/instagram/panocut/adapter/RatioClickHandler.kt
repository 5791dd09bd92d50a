/*
 * Handles a tap on one ratio entry of a PreviewAdapter. If that entry is already selected, nothing
 * happens; otherwise the owning activity's applyRatio receives the position and the ratio string.
 * selectedRatio is a shared reference, so its value at tap time decides whether the
 * BatchEditActivity trial path is taken.
 */
package instagram.panocut.adapter

import android.view.View
import instagram.panocut.R
import instagram.panocut.activity.BatchEditActivity
import instagram.panocut.activity.NoCropActivity
import instagram.panocut.activity.PreviewAdapter
import instagram.garneno.base.MyApplication
import instagram.garneno.model.RatioNoCropModel
import kotlin.jvm.internal.Ref

class RatioClickHandler(
    val model: RatioNoCropModel,
    val activity: PreviewAdapter,
    val selectedRatio: Ref.ObjectRef<String?>,
    val position: Int
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (!model.isSelected) {
            val context = activity.owner
            val aVar = context is BatchEditActivity
            val aux = activity
            // On the BatchEditActivity trial path, the pro flag is not checked. Choosing the ratio
            // whose text equals R.string.t_34 also stores PREVIEW_BADGE_34_BATCH.
            if (aVar && selectedRatio.element == "BATCH_EDIT_TRIAL") {
                if (model.ratio == (context as BatchEditActivity).getString(R.string.t_34)) {
                    context.getStoreUserData().putBoolean("PREVIEW_BADGE_34_BATCH", true)
                }
                for (item in aux.items) {
                    (item as RatioNoCropModel).isSelected = false
                }
                model.isSelected = true
                (context as BatchEditActivity).applyRatio(position, model.ratio)
                activity.notifyDataSetChanged()
            } else if (model.iSPro
                && (MyApplication.instance2 == null || !MyApplication.isBillingActive())
            ) {
                // For a pro ratio without active billing, applyRatio still runs, but selection
                // flags and redraw are skipped, so the list keeps its previous highlight.
                if (context is NoCropActivity) {
                    context.applyRatio(position, model.ratio)
                } else if (aVar) {
                    (context as BatchEditActivity).applyRatio(position, model.ratio)
                }
            } else {
                // Exclusive selection: every entry is cleared before this one is marked.
                for (item2 in aux.items) {
                    (item2 as RatioNoCropModel).isSelected = false
                }
                model.isSelected = true
                if (context is NoCropActivity) {
                    context.applyRatio(position, model.ratio)
                } else if (aVar) {
                    (context as BatchEditActivity).applyRatio(position, model.ratio)
                }
                activity.notifyDataSetChanged()
            }
        }
    }
}
