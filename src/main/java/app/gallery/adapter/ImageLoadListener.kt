/*
 * Listens to one URI's thumbnail request. The failure callback e records the URI in
 * GalleryMediaAdapter.selectedUris. The success callback g only casts the resource.
 */
package app.gallery.adapter

import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import x5.f_2
import y5.e_2

class ImageLoadListener(val uri: Uri) : f_2 {
        override fun e(
            e: GlideException?,
            target: e_2,
        ) {
            // The contains check keeps this path from adding the same URI twice.
            if (!GalleryMediaAdapter.selectedUris.contains(uri)) {
                GalleryMediaAdapter.selectedUris.add(uri)
            }
        }

        override fun g(
            resource: Any?,
            obj: Any,
            dataSource: DataSource,
        ) {
            val drawable = resource as Drawable?
        }
    }
