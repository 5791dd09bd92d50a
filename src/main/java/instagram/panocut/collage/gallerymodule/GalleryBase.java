/*
 * Abstract BaseActivity subtype adding no members, so subclasses inherit only BaseActivity
 * behavior.
 */
package instagram.panocut.collage.gallerymodule;

import instagram.garneno.base.BaseActivity;

public abstract class GalleryBase extends BaseActivity {
}
