package app.gallery.picker

import instagram.panocut.mediagallary.model.MediaBucketData

interface BucketPresenter {
    fun onBucketSelected(bucket: MediaBucketData)
}
