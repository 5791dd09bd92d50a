package instagram.panocut.activity

import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import instagram.panocut.utils.ClickGuard

/**
 * A row click let through at most once a second; kind 1 (PreviewAdapter's "PICKER" row) hands the
 * tap to the adapter owner's item listener.
 */
class GuardedClickListener(val adapter: PreviewAdapter, val kind: Int, val holder: RecyclerView.ViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!ClickGuard.isAllowed()) return
        (adapter.owner as AdapterView.OnItemClickListener?)
            ?.onItemClick(null, v, holder.bindingAdapterPosition, 0)
    }
}
