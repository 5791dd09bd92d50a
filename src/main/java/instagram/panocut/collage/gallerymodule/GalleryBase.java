package instagram.panocut.collage.gallerymodule;

import instagram.panocut.base.BaseActivity;

/**
 * Declares no members and adds nothing to BaseActivity.
 */
public abstract class GalleryBase extends BaseActivity {
}
