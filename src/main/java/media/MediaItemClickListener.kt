/*
 * Handles a tap on a media item. If an earlier thumbnail load failed for the item's path, it shows
 * a corrupted-media snackbar. Otherwise it writes the item's index in the activity's selection to
 * indexRef, and whether this tap hits an already selected item in multi-select to flagRef. The
 * creator of the listener shares both refs. Then it either starts a VideoValidationTask or selects
 * the item directly.
 */
package media

import app.gallery.adapter.MediaAdapter
import android.view.View
import instagram.panocut.mediagallary.model.MediaItem
import instagram.panocut.mediagallary.enums.MediaType
import kotlin.jvm.internal.Ref
import utils.MessageUtils

class MediaItemClickListener(
    val gallery: MediaAdapter,
    val item: MediaItem,
    val holder: MediaViewHolder,
    val indexRef: Ref.IntRef,
    val flagRef: Ref.BooleanRef,
    val position: Int
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val isInFailedPath = gallery.failedPaths.contains(item.path)
        val builder = gallery.builder
        val activity = gallery.activity
        val binding = holder.binding

        if (isInFailedPath) {
            MessageUtils.showSnackbar(
                activity,
                binding.root,
                builder.corruptedMediaMessage.ifEmpty {
                    activity.getString(R.string.corrupted_media_message)
                }
            )
        } else {
            indexRef.element = activity.indexOfItem(item)
            flagRef.element = gallery.multiSelect && indexRef.element != -1
            // Validation runs only for non-image items, only while validation is on and the
            // selection is below maxSelectCount, and never for a tap on a selected item. With no
            // network, such a tap does nothing.
            if (builder.videoValidationBuilder.checkValidation && item.mediaType != MediaType.IMAGE
                && activity.selectedMedia.size < gallery.maxSelectCount && !flagRef.element
            ) {
                if (MessageUtils.isNetworkAvailable()) {
                    VideoValidationTask(gallery, binding.root, position, item).execute()
                }
            } else {
                gallery.selectItem(item, position)
            }
        }
    }
}
