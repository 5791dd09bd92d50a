/*
 * Builds the intent that opens MediaActivity and hands it the gallery settings as a serializable
 * extra.
 */
package instagram.panocut.mediagallary.builder

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import instagram.panocut.mediagallary.MediaActivity

object MediaGalleryIntents {

    @JvmStatic
    fun createIntent(activity: Activity?, mediaGallery: MediaGallery): Intent {

        val intent = Intent(activity, MediaActivity::class.java)
        val bundle = Bundle()
        // The receiving side must read the gallery back under this exact key.
        bundle.putSerializable("KEY_MEDIA_GALLERY", mediaGallery)
        intent.putExtras(bundle)
        return intent
    }
}
