// Stand-in for the on-device background-removal model, which is not in the tree: with no model it finds no subject and answers null.
package segmentation

import android.graphics.Bitmap

object BackgroundRemover {
    /** The photo's subject on a transparent ground, or null when no subject is found. */
    fun removeBackground(photo: Bitmap): Bitmap? = null
}
