/*
 * Applies one result to the contact screen's attachment state, with the shape of `result` fixed by
 * `kind`. For kind 0, an OK `ActivityResult` URI goes into the slot chosen by
 * `activity.pendingMediaType`. That slot's image is loaded with Glide, its add/delete icons are
 * toggled, and the file size label is refreshed. Any other kind reads a Boolean grant that either
 * reopens the picker for the pending type or posts a runnable to the UI thread. `pendingMediaType`
 * must already be set on the activity before the result arrives.
 */
package app.contactus

import android.app.Activity
import android.view.View
import androidx.activity.k_2
import androidx.activity.result.ActivityResult
import com.bumptech.glide.Glide
import com.oblavel.commons.contactus.ContactUsActivity

// kind 0 handles a picked attachment, any other kind a permission result
class ContactUsCallback(
    val activity: ContactUsActivity,
    val kind: Int
) : com.oblavel.commons.base.Callback {

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                // This cast sits outside the try, so a result that is not an `ActivityResult`
                // throws out of `onResult` instead of being printed.
                val activityResult = result as ActivityResult
                val data = activityResult.data
                // A cancelled pick or a missing intent leaves every slot and the size label
                // unchanged.
                if (data != null && activityResult.resultCode == Activity.RESULT_OK) {
                    try {
                        val uri = data.data
                        // A null URI skips both the slot update and the label refresh.
                        if (uri != null) {
                            // Request codes of the three attachment slots
                            when (activity.pendingMediaType) {
                                121 -> {
                                    activity.firstAttachmentUri = uri
                                    Glide.with(activity.activity.applicationContext).load(uri)
                                        .into(activity.binding.imageFirstAttachment)
                                    // The add icon shows only when the stored URI's string is
                                    // empty, and the delete icon only when it is not, so exactly
                                    // one of them is visible.
                                    activity.binding.imageAddFirst.visibility =
                                        if (activity.firstAttachmentUri.toString().isEmpty()) View.VISIBLE else View.GONE
                                    activity.binding.imageDeleteFirst.visibility =
                                        if (activity.firstAttachmentUri.toString().isNotEmpty()) View.VISIBLE else View.GONE
                                }
                                122 -> {
                                    activity.secondAttachmentUri = uri
                                    Glide.with(activity.activity.applicationContext).load(uri)
                                        .into(activity.binding.imageSecondAttachment)
                                    activity.binding.imageAddSecond.visibility =
                                        if (activity.secondAttachmentUri.toString().isEmpty()) View.VISIBLE else View.GONE
                                    activity.binding.imageDeleteSecond.visibility =
                                        if (activity.secondAttachmentUri.toString().isNotEmpty()) View.VISIBLE else View.GONE
                                }
                                123 -> {
                                    activity.thirdAttachmentUri = uri
                                    Glide.with(activity.activity.applicationContext).load(uri)
                                        .into(activity.binding.imageThirdAttachment)
                                    activity.binding.imageAddThird.visibility =
                                        if (activity.thirdAttachmentUri.toString().isEmpty()) View.VISIBLE else View.GONE
                                    activity.binding.imageDeleteThird.visibility =
                                        if (activity.thirdAttachmentUri.toString().isNotEmpty()) View.VISIBLE else View.GONE
                                }
                            }
                            // This runs after any branch, including a `pendingMediaType` outside
                            // 121 to 123 that stored nothing.
                            activity.updateFileSizeLabel()
                        }
                    } catch (e: Exception) {
                        // A failure from Glide or the binding is printed and swallowed, and the
                        // slot URI may already have been assigned.
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // This cast is unguarded, so a non-Boolean result throws here.
                val isGranted = result as Boolean
                if (isGranted) {
                    val pendingMediaType = activity.pendingMediaType
                    // -1 marks no pending type, so a grant with no pending type does nothing more.
                    if (pendingMediaType != -1) {
                        activity.openMediaPicker(pendingMediaType)
                    }
                } else {
                    activity.runOnUiThread(k_2(activity, 27))
                }
            }
        }
    }
}
