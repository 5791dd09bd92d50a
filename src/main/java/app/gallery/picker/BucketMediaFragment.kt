/*
 * Shows the media of one bucket in a grid inside MediaActivity. A inflates panel_list and binds
 * its three required views into mBinding, so it must run before K. K reads the bucket id and name
 * from the bundle given by O, puts the name in the activity's title view, fills mediaList from the
 * activity's media cache and builds the grid through setupGallery. When the cache returns nothing,
 * a MediaLoadTask is started for this fragment, and the title text shows the builder's loading
 * message. C puts the text from p back in the activity title and cancels the pending runnable
 * chosen by mode.
 */
package app.gallery.picker

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.g
import androidx.appcompat.app.j
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.z_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.adapter.MediaAdapter
import app.garneno.layout.PanelListBinding
import androidx.core.content.res.ResourcesCompat
import instagram.panocut.mediagallary.MediaActivity
import instagram.panocut.mediagallary.builder.MediaGallery
import util.ViewBindingUtils
import instagram.panocut.mediagallary.model.MediaItem

class BucketMediaFragment : z_2() {

    lateinit var mBinding: PanelListBinding
    var mode = 0

    lateinit var mActivity: j
    lateinit var builder: MediaGallery.Builder
    var progressDialog: android.app.Dialog? = null
    /**
     * Stays -1 when the bundle has no KEY_BUCKET_ID.
     */
    var bucketId: Long = -1
    var bucketName: String = ""
    /**
     * Filled from the cache in K; this same list instance is what setupGallery hands to
     * MediaAdapter.
     */
    val mediaList: ArrayList<MediaItem> = arrayListOf()
    /**
     * Main-looper handler from which C removes the pending runnables.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * The index 0 or 1 pairs each runnable with the mode value under which C removes it from
     * handler.
     */
    val timeoutRunnable = DialogLoadingMessageRunnable(this, 0)
    val fallbackRunnable = DialogLoadingMessageRunnable(this, 1)

    override fun A(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.panel_list, container, false)

        // Id of the first required view that could not be found
        var missingId = R.id.header_bar
        val headerBar = ViewBindingUtils.findChildViewById(inflate, R.id.header_bar) as LinearLayoutCompat?
        if (headerBar != null) {
            // Each successful lookup advances missingId, so if header_bar exists but item_list
            // does not, the exception names item_list rather than header_bar.
            missingId = R.id.item_list
            val itemList = ViewBindingUtils.findChildViewById(inflate, R.id.item_list) as RecyclerView?
            if (itemList != null) {
                missingId = R.id.title
                val title = ViewBindingUtils.findChildViewById(inflate, R.id.title) as AppCompatTextView?
                if (title != null) {
                    // Reached only when all three views exist; the root is cast to
                    // ConstraintLayout, so a different root type throws ClassCastException.
                    mBinding = PanelListBinding(inflate as ConstraintLayout, headerBar, itemList, title, 0)
                    return inflate
                }
            }
        }
        val missingIdName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingIdName))
    }

    override fun C() {
        val title = p(2131952011)
        val activityTitleTextView = (mActivity as MediaActivity).mBinding
        (activityTitleTextView.titleView as AppCompatTextView).setText(title)
        (mActivity as MediaActivity).updateToolbar(true)
        // The mode selects which pending loading message is cancelled
        if (mode == 0) {
            // With mode 0 only timeoutRunnable is dropped and fallbackRunnable stays queued; a
            // mode other than 0 or 1 removes neither.
            handler.removeCallbacks(timeoutRunnable)
        } else if (mode == 1) {
            handler.removeCallbacks(fallbackRunnable)
        }
        g0 = true
    }

    override fun K(view: View) {
        // mActivity and builder must be set first, since setupGallery and C cast and read them.
        mActivity = N()
        builder = (mActivity as MediaActivity).getGalleryBuilder()

        try {
            val bundle = O()
            bucketId = bundle.getLong("KEY_BUCKET_ID", -1L)
            bucketName = bundle.getString("KEY_BUCKET_NAME", "")
            bundle.getString("KEY_BUCKET_PATH", "")

            ((mActivity as MediaActivity).mBinding.titleView as AppCompatTextView).setText(bucketName)
            (mActivity as MediaActivity).updateToolbar(false)
            val bucketMedia = (mActivity as MediaActivity).getMediaCache().loadMediaList(bucketId)
            // Cache results are appended, so any items already in mediaList are kept.
            mediaList.addAll(bucketMedia)
            setupGallery()

            // Checked after setupGallery, so the grid is already built, with the header bar shown,
            // before the background load starts.
            if (mediaList.isEmpty()) {
                MediaLoadTask(this).execute()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs even when the block above threw; an empty configured message falls back to the text
        // from p.
        var loadingMessage = builder.bucketProgressDialogBuilder.loadingMessage
        if (loadingMessage.isEmpty()) {
            loadingMessage = p(2131952014)
        }
        mBinding.titleText.text = loadingMessage

        val fontSize = builder.bucketProgressDialogBuilder.messageSize
        mBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        mBinding.titleText.typeface = ResourcesCompat.getFont(mActivity, builder.bucketProgressDialogBuilder.messageFont)
    }

    fun setupGallery() {
        try {
            mBinding.itemList.setLayoutManager(GridLayoutManager(mActivity, builder.mediaGridCount))
            val mediaActivity = mActivity as MediaActivity
            // The header bar is visible only while there is no media.
            mBinding.headerBar.visibility = if (mediaList.size == 0) View.VISIBLE else View.GONE

            // allowMultiMedia comes from the activity's builder, the same one K stored in builder.
            val adapter = MediaAdapter(mediaActivity, mediaList, builder, mediaActivity.getGalleryBuilder().allowMultiMedia, builder.mediaCount, CallbackTask(mediaActivity, this, mBinding.itemList))
            mBinding.itemList.setHasFixedSize(true)
            mBinding.itemList.setAdapter(adapter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
