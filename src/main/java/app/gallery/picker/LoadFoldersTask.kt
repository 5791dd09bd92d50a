/*
 * Loads media folders for GalleryFragment. onPreExecute clears the shared folders list and
 * doInBackground appends what MediaLoader.loadBuckets returns. onPostExecute hides headerBar,
 * removes the loading-message callback that loadState marks as pending, and calls setupFolderList.
 */
package app.gallery.picker

import android.os.Handler
import android.view.View
import com.oblavel.commons.base.CoroutineAsyncTask
import app.gallery.loader.MediaLoader

class LoadFoldersTask(val fragment: GalleryFragment) : CoroutineAsyncTask() {
    override fun doInBackground(vararg params: Any?): Any? {
        try {
            val boxes = this.fragment.folders;
            boxes.addAll(MediaLoader.loadBuckets(this.fragment.mActivity, this.fragment.builder));
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return null;
    }

    override fun onPostExecute(o: Any?) {
        try {
            this.fragment.binding.headerBar.visibility = View.GONE;
            val state = this.fragment.loadState;
            val handler: Handler = this.fragment.handler;
            if (state == 0) {
                handler.removeCallbacks(this.fragment.showLongTimeRunnable);
            } else if (state == 1) {
                handler.removeCallbacks(this.fragment.showMoreRunnable);
            }
            GalleryFragment.setupFolderList(this.fragment);
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    override fun onPreExecute() {
        this.fragment.folders.clear();
    }
}
