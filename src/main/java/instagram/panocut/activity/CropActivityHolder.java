/*
 * Holds a single final reference to a CropActivity, set once through the constructor.
 */
package instagram.panocut.activity;

public final class CropActivityHolder {
    public final CropActivity activity;

    public CropActivityHolder(CropActivity activity) {
        this.activity = activity;
    }
}
