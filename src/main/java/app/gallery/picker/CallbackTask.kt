package app.gallery.picker

import androidx.recyclerview.widget.RecyclerView
import instagram.panocut.mediagallary.MediaActivity

/**
 * What the media adapter needs of its screen: the host activity, the bucket fragment and its list.
 */
class CallbackTask(val activity: MediaActivity, val fragment: BucketMediaFragment, val recyclerView: RecyclerView)
