/*
 * Waits for the texture view's SurfaceTexture, wraps it in a Surface for the player, and starts
 * data source preparation.
 */
package instagram.garneno.utils

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

class VideoSurfaceListener(private val videoView: SimpleVideoView) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        videoView.surface = Surface(surfaceTexture)
        // Preparation runs on a new thread, off the UI thread, while holding the view's monitor,
        // so calls that also lock the view run one at a time.
        val thread = Thread { synchronized(videoView) { videoView.prepareDataSource(videoView) } }
        thread.start()

    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int){}
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture):Boolean{
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return  false
    }
    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture){

    }

}
