// Stand-in for Glide's RequestListener and FutureTarget.
package com.bumptech.glide.request

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import java.util.concurrent.Future

interface RequestListener<R> {
    fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean
    fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean
}

/**
 * Only a Future here; Glide's FutureTarget is also a Target.
 */
interface FutureTarget<R> : Future<R>
