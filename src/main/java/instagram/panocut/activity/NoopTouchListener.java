/*
 * Touch listener that returns true for every event, consuming it before the view's own touch
 * handling.
 */
package instagram.panocut.activity;

import android.view.MotionEvent;
import android.view.View;

public final class NoopTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
