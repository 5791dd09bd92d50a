package app.gallery.picker

import instagram.panocut.mediagallary.model.MediaBucketData

/** Told which folder the user picked in the picker's folder list. */
interface BucketPresenter {
    fun onBucketSelected(bucket: MediaBucketData)
}
