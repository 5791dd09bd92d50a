package instagram.panocut.activity

/** Deferred steps of the grid crop screen; kind 2 retries reading the image from the intent. */
class GridCropRunnable(val activity: GridCropActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.handleIntent(activity.intent)
        activity.setImageInFrame(false)
    }
}
