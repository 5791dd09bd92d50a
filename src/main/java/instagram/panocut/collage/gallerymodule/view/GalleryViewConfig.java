/*
 * Empty final class with no fields or methods, so instances carry no state.
 */
package instagram.panocut.collage.gallerymodule.view;

public final class GalleryViewConfig {
}
