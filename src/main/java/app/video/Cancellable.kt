package app.video

/** A screen whose pending work can be dropped. */
interface Cancellable {
    fun cancel()
}
