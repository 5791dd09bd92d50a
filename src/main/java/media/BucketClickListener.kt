package media

import android.view.View

/**
 * Hands the folder bound at position to the adapter's presenter.
 */
class BucketClickListener(val view: View, val adapter: MediaBucketAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.presenter.onBucketSelected(adapter.items[position])
    }
}
