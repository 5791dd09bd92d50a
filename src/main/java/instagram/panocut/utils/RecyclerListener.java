/*
 * Callback told when it is attached to a RecyclerView and when it is detached.
 */
package instagram.panocut.utils;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerListener {
    void onAttached(RecyclerView recyclerView);

    void onDetached();
}
