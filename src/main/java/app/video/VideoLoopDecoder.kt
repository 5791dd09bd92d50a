/*
 * Reads the video's size once when built; play then keeps a MediaPlayer running on the surface and
 * polls a volatile stop flag that another thread sets.
 */
package app.video

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.view.Surface
import com.google.android.gms.internal.ads.gs
import java.io.File
import java.io.IOException

/** Plays a video file onto a surface, in a loop, until stopRequested is set. */
class VideoLoopDecoder(val file: File?, val surface: Surface, val eglRoot: gs) {
    @Volatile
    var stopRequested = false
    var looping = false
    val width: Int
    val height: Int

    init {
        // Construction fails with IOException for a missing or unreadable file, so play can rely
        // on file being non-null.
        if (file == null || !file.canRead()) throw IOException("Unable to read $file")
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)
            // A missing or non-numeric dimension falls back to 1.
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 1
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 1
        } finally {
            retriever.release()
        }
    }

    /** Blocks the calling thread while the video plays; returns once stopRequested is set. */
    fun play() {
        val player = MediaPlayer()
        try {
            player.setDataSource(file!!.absolutePath)
            player.setSurface(surface)
            // Read once before prepare, so changing looping after play starts has no effect on the
            // running player.
            player.isLooping = looping
            player.prepare()
            player.start()
            while (!stopRequested) {
                Thread.sleep(50L)
            }
        } finally {
            player.release()
            surface.release()
        }
    }
}
