/*
 * Serves as both an activity-result callback and a ValueListener, casting target to whatever the
 * type expects. For results, type 0 appends the media paths returned under key_media_paths to
 * BatchEditActivity and refreshes its list. Every other type treats the result as a permission
 * grant for GridResultActivity. For values, type 4 forwards to PanoramaVideoPreviewActivity, and
 * every other type invokes target as a function. A target or result of the wrong class throws
 * ClassCastException at the cast.
 */
package instagram.panocut.activity

import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import instagram.panocut.mediagallary.model.MediaItem
import instagram.garneno.utils.getStringRes
import listeners.ValueListener
import java.io.Serializable

// Shared callback; [type] selects which activity's handler runs.
class ResultHandler(val target: Any, val type: Int) : ActivityResultCallback<Any?>, ValueListener {
    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                val activityResult = result as ActivityResult
                val activity = target as BatchEditActivity
                // Only a result code of -1 that carries a key_media_paths extra is handled;
                // anything else leaves the paths and list untouched.
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null && data.hasExtra("key_media_paths")) {
                        // From API 33 the typed getSerializableExtra overload is used. Below that,
                        // the as? cast turns a non-list extra into null, and nothing is added.
                        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                            data.getSerializableExtra("key_media_paths", ArrayList::class.java)
                        } else {
                            val serializableExtra = data.getSerializableExtra("key_media_paths")
                            serializableExtra as? ArrayList<*>
                        }
                        val mediaItems = serializable as ArrayList<*>?
                        val mediaPaths = activity.imagePaths
                        if (mediaItems != null) {
                            for (item in mediaItems) {
                                // Every element must be a MediaItem or the cast throws. Paths are
                                // appended after those already held, so earlier images stay.
                                mediaPaths.add((item as MediaItem).path)
                            }
                        }
                        val imageAdapter = activity.mediaAdapter
                        if (imageAdapter != null) {
                            // Example: with 3 paths held and 2 returned, size is 5. selectedIndex
                            // becomes 5, selectedBatchImage receives 4 and h0 receives 5.
                            imageAdapter.selectedIndex = mediaPaths.size
                        }
                        activity.selectedBatchImage(mediaPaths.size - 1)
                        activity.binding.rvBatchImages.h0(mediaPaths.size)
                        activity.mediaAdapter?.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                val granted = result as Boolean
                val activity = target as GridResultActivity
                if (granted) {
                    // onPermissionGranted is optional; when it is null, a grant does nothing.
                    activity.onPermissionGranted?.invoke()
                } else {
                    val title = activity.getStringRes(2131951660)
                    val message = activity.getStringRes(2131951661)
                    val negativeText = activity.getStringRes(2131952160)
                    activity.showMessageDialog(
                        title,
                        message,
                        activity.getStringRes(2131952117),
                        negativeText,
                        GridResultClickListener(activity, 0),
                        GridResultClickListener(activity, 1),
                        activity
                    )
                }
            }
        }
    }

    /**
     * Type 4 hands the encoder's statistics and completion to the video preview; the other types
     * pass the value unchanged to the target callback.
     */
    override fun onValue(value: Any?) {
        when (type) {
            4 -> {
                (target as PanoramaVideoPreviewActivity).onEncoderValue(value)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(value)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(value)
            }
        }
    }
}
