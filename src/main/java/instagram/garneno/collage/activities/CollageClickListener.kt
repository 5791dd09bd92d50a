/*
 * Handles one click for either of two screens, picked by mode. Modes 0 and 1 cast the host to
 * CollageResultActivity and call checkOfferState. Any other mode turns the shared gallery
 * selection into strings, opens Edit1Activity with them and closes the gallery.
 */
package instagram.garneno.collage.activities

import instagram.panocut.collage.activities.Edit1Activity


import instagram.panocut.collage.activities.CollageResultActivity
import android.content.Intent
import android.view.View

import app.puzzle.view.MemoryConfig
import instagram.garneno.base.BaseActivity

class CollageClickListener(
    private val host: BaseActivity,
    private val mode: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        val host = this@CollageClickListener.host
        val mode = this@CollageClickListener.mode
        when (mode) {
            0 -> {
                (host as CollageResultActivity).checkOfferState()
            }

            1 -> {
                (host as CollageResultActivity).checkOfferState()
            }

            else -> {
                // This cast throws ClassCastException unless the host is a GalleryActivityCollege,
                // so only that activity may pass a mode other than 0 or 1.
                val selected = host as GalleryActivityCollege
                val list = GalleryActivityCollege.selectedImages
                val list2 = ArrayList<String>()
                val list3 = GalleryActivityCollege.selectedImages
                val names = list3.iterator()

                // The body runs only once, because it always ends in return.
                while (true) {
                    while (names.hasNext()) {
                        // Each selected entry is stored through toString, so Uri entries become
                        // their string form, kept in the order they were picked.
                        list2.add(names.next().toString())
                    }
                    val configUri = MemoryConfig.imageUri
                    list2.size
                    val intent = Intent(selected, Edit1Activity::class.java)
                    intent.putStringArrayListExtra("uris", list2)
                    // imageNumber always equals the size of the uris list; for example, three
                    // picked photos give imageNumber 3.
                    intent.putExtra("imageNumber", list2.size)
                    selected.startActivity(intent)
                    // Finishing removes the gallery from the back stack once the editor has been
                    // started.
                    selected.finish()
                    return
                }
            }

        }
    }
}
