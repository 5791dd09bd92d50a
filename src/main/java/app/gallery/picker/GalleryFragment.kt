/*
 * Shows the host activity's media folders, and while they load it changes the title text in stages
 * if loading runs long. K reads the builder from the host, starts the staged messages and
 * LoadFoldersTask, styles the title and registers folderReceiver. LoadFoldersTask fills folders
 * and then calls setupFolderList. loadState and handler are shared with LoadingMessageRunnable and
 * LoadFoldersTask, and C removes whichever message step is still queued.
 */
package app.gallery.picker

import media.MediaBucketAdapter
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.j
import androidx.appcompat.app.y_2
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.z_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import instagram.panocut.mediagallary.MediaActivity
import instagram.panocut.mediagallary.builder.MediaGallery
import app.garneno.layout.PanelListBinding
import instagram.panocut.mediagallary.model.MediaBucketData
import androidx.core.content.res.ResourcesCompat

class GalleryFragment : z_2() {
    lateinit var binding: PanelListBinding
    lateinit var builder: MediaGallery.Builder
    /**
     * Stays null until setupFolderList finishes without an exception.
     */
    var adapter: MediaBucketAdapter? = null;
    /**
     * Is 0 while showLongTimeRunnable is queued, 1 once it has run and queued showMoreRunnable,
     * and 2 once that has run; C and LoadFoldersTask use it to know which callback to remove.
     */
    var loadState = 0
    lateinit var mActivity: j
    /**
     * Shared buffer: LoadFoldersTask clears it and appends the loaded buckets, and setupFolderList
     * hands it to the adapter as its items.
     */
    val folders: ArrayList<MediaBucketData> = ArrayList<MediaBucketData>();
    val handler: Handler = Handler();
    /**
     * First message step, posted 3000 ms after K; it queues showMoreRunnable 7000 ms later, so the
     * last text appears 10 s after K if loading has not finished.
     */
    val showLongTimeRunnable: Runnable = LoadingMessageRunnable(this, 0);
    val showMoreRunnable: Runnable = LoadingMessageRunnable(this, 1);
    val folderReceiver: y_2 = y_2(this, 11);
    /**
     * Inflates the layout and wraps the root and its three required children in PanelListBinding;
     * if any child is absent, a NullPointerException names it and binding stays unset.
     */
    override fun A(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558491, container, false)
        // Id of the first required child that could not be found.
        var missingViewId = 2131362352;
        val headerBar = g8.a_2.i(view, 2131362352) as LinearLayoutCompat?;
        if (headerBar != null) {
            missingViewId = 2131362624;
            val itemList = g8.a_2.i(view, 2131362624) as RecyclerView?
            if (itemList != null) {
                missingViewId = 2131362843;
                val titleText = g8.a_2.i(view, 2131362843) as AppCompatTextView?
                if (titleText != null) {
                    val root = view as ConstraintLayout
                    binding = PanelListBinding(root, headerBar, itemList, titleText, 1);
                    return root;
                }
            }
        }
        val missingId = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId");
    }

    override fun C() {
        val state = this.loadState;
        val handler: Handler = this.handler;
        // Only one message callback can be pending at a time; in state 2 both have already run, so
        // nothing is removed.
        if (state == 0) {
            handler.removeCallbacks(showLongTimeRunnable);
        } else if (state == 1) {
            handler.removeCallbacks(this.showMoreRunnable);
        }
        // Pairs with the registration at the end of K.
        mActivity.unregisterReceiver(folderReceiver);
        g0 = true;
    }

    override fun K(view: View) {
        this.mActivity = N()
        this.builder = (mActivity as MediaActivity).getGalleryBuilder()
        try {
            this.binding.headerBar.visibility = View.VISIBLE
            this.handler.postDelayed(showLongTimeRunnable, 3000);
            val task = LoadFoldersTask(this)
            task.execute()
        } catch (e: Exception) {
            e.printStackTrace();
        }
        val binding = this.binding;
        val builder = this.builder;
        // An empty configured message falls back to the text p gives for a fixed id.
        var message = builder.bucketProgressDialogBuilder.loadingMessage;
        if (message.isEmpty()) {
            message = this.p(2131952014);
        }
        binding.titleText.text = message;
        val bindings = this.binding;
        val builders = this.builder;
        val value = builders.bucketProgressDialogBuilder.messageSize;
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so messageSize is read as scaled pixels.
        bindings.titleText.setTextSize(2, value);
        val bindingss = this.binding;
        val context = this.mActivity;
        val builderss = this.builder;
        val typeface = ResourcesCompat.getFont(context, builderss.bucketProgressDialogBuilder.messageFont);
        bindingss.titleText.setTypeface(typeface);

        val hostActivity: j = N();
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_UPDATE_FOLDER_COUNT");
        intentFilter.addAction("NOTIFY_ADAPTER");
        xa.t1_2.x(hostActivity, folderReceiver, intentFilter)

    }


    companion object {
        /**
         * Binds the shared folders list to a new MediaBucketAdapter, with FolderCallback as its
         * presenter; LoadFoldersTask.onPostExecute calls it once loading ends.
         */
        fun setupFolderList(fragment: GalleryFragment) {
            try {
                val binding = fragment.binding;
                fragment.binding.itemList.layoutManager = LinearLayoutManager(1);
                binding.itemList.setHasFixedSize(true);
                val activity = fragment.mActivity;
                val builder = fragment.builder;
                val folders = fragment.folders;
                val callback = FolderCallback(fragment)
                val adapter = MediaBucketAdapter()
                adapter.activity = activity
                adapter.builder = builder
                adapter.items = folders
                adapter.presenter = callback
                fragment.adapter = adapter
                binding.itemList.adapter = adapter;
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }
}
