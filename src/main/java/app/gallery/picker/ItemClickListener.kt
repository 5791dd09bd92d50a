/*
 * Handles a tap on one media item in BucketMediaFragment. It first cancels any open
 * progressDialog. When builder.mediaCount is 1 or less, it passes the single item straight to
 * MediaActivity.onMediaSelected; otherwise it asks MediaAdapter.selectItem to update the
 * selection, unless the limit is already full.
 */
package app.gallery.picker

import app.gallery.adapter.MediaAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import instagram.panocut.mediagallary.MediaActivity
import instagram.panocut.mediagallary.model.MediaItem

class ItemClickListener(val frag: BucketMediaFragment, val itemView: RecyclerView, val item: MediaItem, val position: Int) : View.OnClickListener {


    override fun onClick(view: View?) {

        val fragment: BucketMediaFragment = this.frag;
        val clickedView: RecyclerView = this.itemView;
        val clickedItem: MediaItem = this.item;
        val itemPosition: Int = this.position;
        val dialog = fragment.progressDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        val gallery = fragment.builder;
        if (gallery.mediaCount > 1) {
            if (fragment.mBinding.itemList.adapter != null) {
                var select = 1;
                // The selected state is read from the itemView given at construction, not from the
                // clicked view, and an already selected item always reaches selectItem, even at
                // the limit. Example: with mediaCount 3 and 3 items selected, an unselected item
                // is blocked but a selected one goes through.
                if (!clickedView.isSelected) {
                    val act = fragment.activity as MediaActivity;
                    val size = act.selectedMedia.size;
                    // The selection limit is reached, so only refresh the list.
                    if (size >= fragment.builder.mediaCount) {
                        select = 0;
                    }
                }
                if (select == 1) {
                    val adapter = fragment.mBinding.itemList.adapter!!;
                    val adapters = adapter as MediaAdapter;
                    adapters.selectItem(clickedItem, itemPosition);
                } else {
                    val adapter = fragment.mBinding.itemList.adapter!!;
                    adapter.notifyDataSetChanged();
                }
            }


        } else {
            (fragment.mActivity as MediaActivity)
                .onMediaSelected(bg.o_2.r(arrayOf(clickedItem)));
        }

    }



}
