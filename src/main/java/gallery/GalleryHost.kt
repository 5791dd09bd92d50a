package gallery

/**
 * A screen that hosts the collage picker pages.
 */
interface GalleryHost
