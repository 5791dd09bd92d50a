/*
 * Records how a thumbnail load ended: e on failure, g on success. Both re-enable the card's root
 * view. Failure sets flagRef and adds the path to failedPaths, which MediaItemClickListener checks
 * to show the corrupted-media message. Success clears flagRef.
 */
package media

import app.gallery.adapter.MediaAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import instagram.panocut.mediagallary.model.MediaItem
import kotlin.jvm.internal.Ref
import x5.f_2
import y5.e_2

class ThumbnailLoadListener(
    val flagRef: Ref.BooleanRef,
    val holder: MediaViewHolder,
    val gallery: MediaAdapter,
    val item: MediaItem
) :
    f_2 {

    override fun e(
        e: GlideException?,
        target: e_2
    ) {
        this.flagRef.element = true
        (this.holder.binding.root as ConstraintLayout).isEnabled = true
        this.gallery.failedPaths.add(this.item.path)
    }

    override fun g(
        resource: Any?,
        model: Any,
        dataSource: DataSource
    ) {
        this.flagRef.element = false
        (this.holder.binding.root as ConstraintLayout).isEnabled = true
    }

}
