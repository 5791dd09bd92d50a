package app.gallery.picker

import instagram.panocut.mediagallary.MediaActivity
import instagram.panocut.mediagallary.model.MediaBucketData

/**
 * A tapped folder opens its items in the host activity.
 */
class FolderCallback(val fragment: GalleryFragment) : BucketPresenter {
    override fun onBucketSelected(bucket: MediaBucketData) {
        (fragment.mActivity as MediaActivity).openBucket(bucket)
    }
}
