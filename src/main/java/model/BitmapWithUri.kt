package model

import android.graphics.Bitmap
import android.net.Uri

/**
 * A decoded collage photo together with the Uri it was loaded from.
 */
class BitmapWithUri(val uri: Uri?, val bitmap: Bitmap)
