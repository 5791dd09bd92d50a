/*
 * Loads one bucket's media into BucketMediaFragment.mediaList, using the activity's media cache
 * first. onPreExecute shows headerBar, queues timeoutRunnable after 3000 ms and clears mediaList.
 * doInBackground fills the list from the cache or from MediaLoader and saves fresh loads.
 * onPostExecute hides headerBar, removes the callback that mode marks as pending and calls
 * setupGallery.
 */
package app.gallery.picker

import android.os.Handler
import android.view.View
import com.oblavel.commons.base.CoroutineAsyncTask
import instagram.panocut.mediagallary.MediaActivity
import instagram.panocut.mediagallary.model.MediaItem
import app.gallery.loader.MediaLoader

class MediaLoadTask(val frag: BucketMediaFragment) : CoroutineAsyncTask() {
    override fun doInBackground(vararg params: Any?): Any? {
        var cached: MutableList<MediaItem>;
        try {
            val activity = frag.mActivity as MediaActivity;
            cached = activity.getMediaCache().loadMediaList(frag.bucketId);
        } catch (e: Exception) {
            e.printStackTrace();
            // A failing cache read stops here and leaves mediaList empty; MediaLoader is not
            // tried.
            return null
        }
        val list: MutableList<MediaItem> = frag.mediaList;
        try {
            val items: MutableList<MediaItem>;
            if (cached.isEmpty()) {
                items = MediaLoader.loadItems(frag.mActivity, frag.builder, frag.bucketId);
            } else {
                items = cached;
            }
            list.addAll(items);
            // Nothing was cached yet, so store what was just loaded.
            if (cached.isEmpty()) {
                (frag.mActivity as MediaActivity).getMediaCache().saveMediaList(frag.bucketId, frag.mediaList);
            }


        } catch (e: Exception) {
            e.printStackTrace();
        }
        return null;
    }

    override fun onPreExecute() {
        frag.mBinding.headerBar.visibility = View.VISIBLE;
        frag.handler.postDelayed(frag.timeoutRunnable, 3000);
        frag.mediaList.clear();
    }

    override fun onPostExecute(o: Any?) {
        try {
            frag.mBinding.headerBar.visibility = View.GONE;
            val mode = frag.mode;
            val handler: Handler = frag.handler;
            // Modes 0 and 1 each name the callback that is still queued; any other mode removes
            // nothing.
            if (mode == 0) {
                handler.removeCallbacks(frag.timeoutRunnable);
            } else if (mode == 1) {
                handler.removeCallbacks(frag.fallbackRunnable);
            }
            frag.setupGallery();
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }


}
