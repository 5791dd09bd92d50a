/*
 * Holds one media grid cell: MediaItemBinding.bind finds the thumbnail and pick-count badge by id
 * in an inflated item view, and MediaViewHolder hands the binding's root to its base holder.
 */
package media

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.u1_2
import instagram.panocut.R

class MediaViewHolder(val binding: MediaItemBinding) : u1_2(binding.root)

/** Binding of R.layout.media_grid_item: the thumbnail and the pick-order badge. */
class MediaItemBinding(val root: ConstraintLayout, val thumbView: AppCompatImageView, val countView: AppCompatTextView) {
    companion object {
        /**
         * The cast needs a ConstraintLayout root, and requireViewById throws if either id is
         * absent, so a mismatched layout fails at bind.
         */
        @JvmStatic
        fun bind(view: View): MediaItemBinding = MediaItemBinding(
            view as ConstraintLayout,
            view.requireViewById(R.id.media_thumb),
            view.requireViewById(R.id.media_count)
        )
    }
}
