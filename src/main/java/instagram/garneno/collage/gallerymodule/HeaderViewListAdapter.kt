/*
 * Wraps a ListAdapter so that it can be offered together with a list of header entries, with
 * positions below headerViewInfos.size × headerItemCount treated as headers and the rest shifted
 * into the wrapped adapter. The constructor throws if the header list has any entry, so at
 * construction time there are no headers. With no headers, headerItemsSize is 0 and every position
 * passes straight through, e.g. position 3 reads item 3 of the wrapped adapter. Filtering, stable
 * ids and observers all delegate to the wrapped adapter.
 */
package instagram.garneno.collage.gallerymodule

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ListAdapter
import android.widget.WrapperListAdapter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.room.h0_2

class HeaderViewListAdapter(
    headerViewInfos: ArrayList<*>?,
    adapter: ListAdapter
) : WrapperListAdapter, Filterable {
    val adapter: ListAdapter = adapter

    /**
     * Checked once here, so getFilter later casts without testing again.
     */
    val filterable: Boolean = adapter is Filterable
    val dataSetObservable: DataSetObservable = DataSetObservable()

    /**
     * Number of list positions each header entry takes; the first position of each block is the
     * header itself.
     */
    var headerItemCount: Int = 1
    val headerViewInfos: ArrayList<*>
    val areHeadersValid: Boolean = true

    init {
        if (headerViewInfos == null) {
            throw IllegalArgumentException("headerViewInfos cannot be null")
        }
        this.headerViewInfos = headerViewInfos
        // Any header entry makes the constructor throw
        val iterator = headerViewInfos.iterator()
        if (iterator.hasNext()) {
            throw h0_2.d(iterator)
        }
    }

    override fun areAllItemsEnabled(): Boolean {
        return areHeadersValid && adapter.areAllItemsEnabled()
    }

    override fun isEnabled(position: Int): Boolean {
        // Positions at or past the header block are shifted down by its size, and any position
        // beyond the wrapped count throws ArrayIndexOutOfBoundsException.
        val headerItemsSize = headerViewInfos.size * headerItemCount
        if (position < headerItemsSize) {
            if (position % headerItemCount == 0) {
                a_2.B(headerViewInfos.get(position / headerItemCount))
                throw NullPointerException()
            }
            return false
        }
        val adjPosition = position - headerItemsSize
        if (adjPosition < adapter.count) {
            return adapter.isEnabled(adjPosition)
        }
        throw ArrayIndexOutOfBoundsException(position)
    }

    override fun getCount(): Int {
        return adapter.count + headerViewInfos.size * headerItemCount
    }

    override fun getFilter(): Filter? {
        return if (filterable) (adapter as Filterable).filter else null
    }

    override fun getItem(position: Int): Any {
        val headerItemsSize = headerViewInfos.size * headerItemCount
        if (position < headerItemsSize) {
            if (position % headerItemCount == 0) {
                a_2.B(headerViewInfos.get(position / headerItemCount))
                throw NullPointerException()
            } else {
                throw NullPointerException();
            }
        }
        val adjPosition = position - headerItemsSize
        if (adjPosition < adapter.count) {
            return adapter.getItem(adjPosition)
        }
        throw ArrayIndexOutOfBoundsException(position)
    }

    override fun getItemId(position: Int): Long {
        val headerItemsSize = headerViewInfos.size * headerItemCount
        // Header positions and positions past the end return -1 instead of throwing.
        return if (position >= headerItemsSize && position - headerItemsSize < adapter.count) {
            adapter.getItemId(position - headerItemsSize)
        } else-1
    }

    /**
     * The first slot of each header block gets the standard header-or-footer type. Any other
     * header slot gets the wrapped adapter's viewTypeCount, which is the one extra type that
     * getViewTypeCount adds. Positions past the end fall back to the header-or-footer type.
     */
    override fun getItemViewType(position: Int): Int {
        val headerItemsSize = headerViewInfos.size * headerItemCount
        if (position < headerItemsSize) {
            return if (position % headerItemCount == 0) {
                android.widget.AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
            } else {
                adapter.viewTypeCount
            }
        }
        val adjPosition = position - headerItemsSize
        return if (adjPosition < adapter.count) {
            adapter.getItemViewType(adjPosition)
        } else {
            android.widget.AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
        }
    }

    override fun getView(position: Int, convertView: View, parent: ViewGroup): View {
        val headerItemsSize = headerViewInfos.size * headerItemCount
        if (position < headerItemsSize) {
            a_2.B(headerViewInfos.get(position / headerItemCount))
            throw NullPointerException()
        }
        val adjPosition = position - headerItemsSize
        if (adjPosition < adapter.count) {
            return adapter.getView(adjPosition, convertView, parent)
        }
        throw ArrayIndexOutOfBoundsException(position)
    }

    override fun getViewTypeCount(): Int {
        // Adds one type on top of the wrapped adapter's types to cover header slots.
        return adapter.viewTypeCount + 1
    }

    override fun getWrappedAdapter(): ListAdapter {
        return adapter
    }

    override fun hasStableIds(): Boolean {
        return adapter.hasStableIds()
    }

    override fun isEmpty(): Boolean {
        // Empty only when the wrapped adapter is empty and there are no header entries.
        return adapter.isEmpty && headerViewInfos.size == 0
    }

    /**
     * The observer is registered in both places, so it must be unregistered through this adapter
     * too. DataSetObservable throws if the same observer is registered twice, or if it is
     * unregistered without having been registered.
     */
    override fun registerDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.registerObserver(observer)
        adapter.registerDataSetObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.unregisterObserver(observer)
        adapter.unregisterDataSetObserver(observer)
    }
}
