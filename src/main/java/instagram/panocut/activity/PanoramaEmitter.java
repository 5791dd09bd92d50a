/*
 * Flow collector that receives bitmaps one at a time, appends each one to the activity's piece
 * list and, if a pager adapter exists, notifies it of the change.
 */
package instagram.panocut.activity;

import android.database.DataSetObserver;
import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.version.UnitType;

import pager.PanoramaAdapter;

public final class PanoramaEmitter implements FlowCollector {

    public final PanoramaResultActivity activity;

    public PanoramaEmitter(PanoramaResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Each emitted value must be a Bitmap; anything else throws ClassCastException out of
        // emit.
        Bitmap bitmap = (Bitmap) value;
        activity.pieces.add(bitmap);
        PanoramaAdapter panoramaAdapter = activity.pagerAdapter;
        // With no adapter the bitmap is still added to the list, only the notifications are
        // skipped.
        if (panoramaAdapter != null) {
            // The adapter's single observer is called under the adapter's lock; the observable
            // then notifies its own observers outside that lock.
            synchronized (panoramaAdapter) {
                DataSetObserver dataSetObserver = panoramaAdapter.observer;
                if (dataSetObserver != null) {
                    dataSetObserver.onChanged();
                }
            }

            panoramaAdapter.observable.notifyChanged();
        }

        // Returning Unit directly means emit completes without suspending.
        return UnitType.INSTANCE;
    }
}
