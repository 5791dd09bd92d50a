package wf

/**
 * Listener of the collage image loading; its owner is told when every piece has its image.
 */
interface CollageLoadingListener
