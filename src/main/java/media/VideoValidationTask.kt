/*
 * Checks a video in doInBackground against the duration, file-size and resolution limits in
 * gallery.builder. onPostExecute then acts on the result: it selects the item, shows a
 * corrupted-media snackbar, or shows a dialog for the exceeded limit. doInBackground stores
 * videoSize, and onPostExecute reads it for its resolution check, so it must run after
 * doInBackground. onPostExecute repeats the limit checks using the fragment's builder to pick the
 * dialog's message and buttons.
 */
package media

import app.gallery.adapter.MediaAdapter
import android.view.LayoutInflater
import android.view.View
import app.gallery.picker.BucketMediaFragment
import app.gallery.picker.ItemClickListener
import app.media.callbacks.DialogCancelListener
import app.media.callbacks.NoOpListener
import com.oblavel.commons.base.CoroutineAsyncTask
import instagram.panocut.mediagallary.builder.MediaGallery
import instagram.panocut.mediagallary.model.MediaItem
import java.util.concurrent.TimeUnit
import com.google.android.material.datepicker.p_2
import a0.m_2
import dialogs.DialogBinding
import utils.MessageUtils

class VideoValidationTask(
    val gallery: MediaAdapter,
    val rootView: View,
    val position: Int,
    val item: MediaItem
) : CoroutineAsyncTask() {

    /**
     * Written by doInBackground and read by onPostExecute. It stays (0, 0) until the size is read.
     */
    var videoSize: Pair<Int, Int> = Pair(0, 0)

    // -1: the video is within all limits, 0: a limit is exceeded, 1: the video could not be read.
    override fun doInBackground(vararg params: Any?): Int {
        return try {
            this.videoSize = com.google.android.play.core.appupdate.b_2.n(item.path, item.mediaResolution)

            val width: Int = this.videoSize.first
            val height: Int = this.videoSize.second

            // A zero or negative dimension is treated as an unreadable video, the same as an
            // exception.
            if (width <= 0 || height <= 0) {
                1
            } else {
                // Truncates to whole seconds: 90 500 ms becomes 90, so a 90.5 s clip passes a
                // durationLimit of 90.
                val videoDurationSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(item.mediaDuration)
                val builder = gallery.builder

                // Each limit applies here only when its check flag is on. onPostExecute uses
                // the flags again to choose a message.
                if (builder.videoValidationBuilder.checkDuration
                    && videoDurationSeconds > builder.videoValidationBuilder.durationLimit) {
                    return 0
                }

                // Integer division truncates to whole megabytes: 15 728 639 bytes gives 14, so
                // this 14.99 MB file passes a sizeLimit of 14.
                val videoSizeInMB = item.mediaSize / 1024 / 1024

                if (builder.videoValidationBuilder.checkFileSize
                    && videoSizeInMB > builder.videoValidationBuilder.sizeLimit) return 0

                // Either side above maxResolution fails the check. With a limit of 1920, a
                // 1080x2000 video returns 0.
                if (builder.videoValidationBuilder.checkResolution && (width > builder.videoValidationBuilder.maxResolution
                    || height > builder.videoValidationBuilder.maxResolution)
                ) return 0

                -1
            }
        } catch (e: Exception) {
            e.printStackTrace()
            1
        }
    }

    override fun onPostExecute(result: Any?) {
        // A null result ends the task with no action.
        val intValue = (result as Int?) ?: return
        if (intValue == 0) {
            // With no host attached, an exceeded limit shows nothing.
            val host = this.gallery.host ?: return
            val fragment: BucketMediaFragment = host.fragment

            val width = videoSize.first
            val height = videoSize.second

            var message = ""
            var negativeText = ""
            var positiveText = ""
            // Starts as the duration dialog settings. Every branch that sets message also sets
            // this.
            var dialogAlertConfig: MediaGallery.VideoValidationDialogBuilder =
                fragment.builder.videoValidationBuilder.durationDialogBuilder
            var shouldShowNegativeButton = false

            // The branch order sets priority: duration, then size, then resolution. Only the first
            // limit that is exceeded and enabled is reported. A result of 0 comes only from an
            // enabled limit, so one of these branches sets the message.
            if (fragment.builder.videoValidationBuilder.checkDuration
                && TimeUnit.MILLISECONDS.toSeconds(item.mediaDuration) > fragment.builder.videoValidationBuilder.durationLimit
            ) {
                dialogAlertConfig = fragment.builder.videoValidationBuilder.durationDialogBuilder
                message = fragment.builder.videoValidationBuilder.durationLimitMessage.ifEmpty {
                    fragment.p(R.string.duration_limit_message)
                }
            } else if (fragment.builder.videoValidationBuilder.checkFileSize
                && (item.mediaSize / 1024 / 1024) > fragment.builder.videoValidationBuilder.sizeLimit
            ) {
                dialogAlertConfig = fragment.builder.videoValidationBuilder.sizeDialogBuilder
                message = fragment.builder.videoValidationBuilder.sizeLimitMessage.ifEmpty {
                    fragment.p(R.string.size_limit_message)
                }
            } else if (fragment.builder.videoValidationBuilder.checkResolution && (width > fragment.builder.videoValidationBuilder.maxResolution
                        || height > fragment.builder.videoValidationBuilder.maxResolution)
            ) {
                // Only the resolution branch allows a negative button, and that button's listener
                // is an ItemClickListener for this item.
                shouldShowNegativeButton = true
                dialogAlertConfig = fragment.builder.videoValidationBuilder.resolutionDialogBuilder
                message =
                fragment.builder.videoValidationBuilder.maxResolutionMessage.ifEmpty {
                    fragment.p(R.string.dimensions_limit_message)
                }
            } else {
                // Reached only when none of the fragment builder's limits is exceeded, which can
                // happen if it differs from gallery.builder. These calls discard their strings, so
                // message stays empty and no dialog is built.
                if (fragment.builder.videoValidationBuilder.durationLimitMessage.isEmpty()) {
                    fragment.p(R.string.duration_limit_message)
                }
                if (fragment.builder.videoValidationBuilder.sizeLimitMessage.isEmpty()) {
                    fragment.p(R.string.size_limit_message)
                }
                if (fragment.builder.videoValidationBuilder.maxResolutionMessage.isEmpty()) {
                    fragment.p(R.string.dimensions_limit_message)
                }
            }

            // The positive text falls back to R.string.media_edit_save when the chosen dialog
            // settings leave it empty.
            if (message.isNotEmpty()) {
                positiveText = dialogAlertConfig.positiveText.ifEmpty {
                    fragment.p(R.string.media_edit_save)
                }
                if (shouldShowNegativeButton) {
                    negativeText = dialogAlertConfig.negativeText
                }

                val onPositiveClickListener =
                    p_2(fragment, 4)
                val recyclerView = host.recyclerView

                val onNegativeClickListener =
                    ItemClickListener(fragment, recyclerView, item, position)
                val dismissListener =
                    DialogCancelListener(1)
                val cancelListener = NoOpListener(1)
                val keyListener = null

                try {
                    // No dialog is built while the activity is destroyed or while the dialog in
                    // fragment.progressDialog is showing, so repeated taps cannot stack dialogs.
                    if (fragment.mActivity.isDestroyed) return

                    if (fragment.progressDialog?.isShowing == true) return

                    val builder = m_2(
                        fragment.mActivity,
                        R.style.AlertDialogCustom
                    )
                    val inflate = DialogBinding.inflate(LayoutInflater.from(fragment.mActivity))
                    inflate.messageView.text = message
                    inflate.positiveButton.text = positiveText
                    // An empty text hides its view. The negative button and its spacer appear only
                    // when the resolution branch ran and dialogAlertConfig.negativeText is not
                    // empty.
                    inflate.negativeButton.text = negativeText
                    inflate.messageView.visibility = if (message.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    inflate.positiveButton.visibility = if (positiveText.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    inflate.negativeButton.visibility = if (negativeText.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    inflate.negativeSpace.visibility = if (negativeText.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    (builder.x as androidx.appcompat.app.c_2).i = inflate.root
                    // The new dialog is stored in fragment.progressDialog, which the isShowing
                    // check reads on the next attempt.
                    fragment.progressDialog = builder.g()
                    fragment.progressDialog!!.show()
                    fragment.progressDialog!!.setCancelable(true)
                    inflate.positiveButton.setOnClickListener(onPositiveClickListener)
                    inflate.negativeButton.setOnClickListener(onNegativeClickListener)
                    fragment.progressDialog!!.setOnDismissListener(dismissListener)
                    fragment.progressDialog!!.setOnCancelListener(cancelListener)
                    fragment.progressDialog!!.setOnKeyListener(keyListener)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (intValue == 1) {
            MessageUtils.showSnackbar(
                this.gallery.activity,
                this.rootView,
                this.gallery.builder.corruptedMediaMessage.ifEmpty {
                    this.gallery.activity.getString(R.string.corrupted_media_message)
                }
            )
        } else {
            // Result -1 means every enabled limit is met, so the item is selected as on a plain
            // tap.
            gallery.selectItem(item, position)
        }
    }
}
