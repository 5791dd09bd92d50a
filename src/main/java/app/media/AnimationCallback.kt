package app.media

/**
 * Marks a driver of a ProgressListener.
 */
interface AnimationCallback
