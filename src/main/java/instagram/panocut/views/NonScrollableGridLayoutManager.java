/*
 * GridLayoutManager that lays items out in a fixed grid with scrolling switched off.
 */
package instagram.panocut.views;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollableGridLayoutManager extends GridLayoutManager {
    public NonScrollableGridLayoutManager(int i) {
        // Passes a null context, with i as the span count.
        super(null, i);
    }

    // Scrolling is disabled in both directions.
    @Override
    public final boolean o() {
        return false;
    }

    @Override
    public final boolean p() {
        return false;
    }
}
