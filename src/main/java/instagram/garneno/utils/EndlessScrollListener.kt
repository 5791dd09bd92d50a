package instagram.garneno.utils


import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener : RecyclerView.OnScrollListener() {
     var lastVisibleItem:Int=0
     var totalItemCount:Int=0
    var loading:Boolean=false

    /**
     * Must be assigned before the first scroll callback.
     */
    lateinit var layoutManager:GridLayoutManager

    /**
     * Called to load the next page once the end of the list is near.
     */
    var onLoadMoreListener: () -> Unit = {}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return;

           totalItemCount = layoutManager.getItemCount()
           // With 30 items and position 20 fully visible, 30 <= 30 requests more.
           lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

        // request more items once the end is within 10 positions
        if (!loading && totalItemCount <= lastVisibleItem + 10) {
            // Nothing here clears loading, so this fires once until the flag is reset.
            onLoadMoreListener()
            loading = true;
        }
    }
}
