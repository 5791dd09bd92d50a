package he

/**
 * Listener of the start of a collage image load.
 */
interface ImageLoadingListener
