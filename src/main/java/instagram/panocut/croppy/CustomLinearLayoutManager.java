/*
 * Horizontal LinearLayoutManager, since the constructor passes orientation 0. It overrides O0 to
 * always return false and wraps p0 so that any exception from the base call is printed and
 * swallowed instead of propagating.
 */
package instagram.panocut.croppy;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.k1_2;
import androidx.recyclerview.widget.q1_2;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    @Override
    public final boolean O0() {
        return false;
    }

    @Override
    public final void p0(k1_2 recycler, q1_2 state) {
        try {
            super.p0(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected CustomLinearLayoutManager() {
        super(0);
    }
}
