/*
 * A LinearLayoutManager whose layout pass swallows IndexOutOfBoundsException, so a RecyclerView
 * layout that hits it stops that pass instead of crashing.
 */
package instagram.garneno.collage.gallerymodule

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerCheck(orientation: Int) : LinearLayoutManager(orientation) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // the failed layout pass is ignored
        }
    }
}
