/*
 * Holds a single final reference to a GridCropActivity, set once through the constructor.
 */
package instagram.panocut.activity;

public final class GridCropActivityHolder {
    public final GridCropActivity activity;

    public GridCropActivityHolder(GridCropActivity activity) {
        this.activity = activity;
    }
}
