package instagram.garneno.adapter

import android.view.View
import instagram.garneno.base.MyApplication
import instagram.garneno.collage.adapter.GalleryAdapter
import instagram.garneno.collage.adapter.MainFunctionAdapter
import instagram.panocut.collage.activities.Edit1Activity

/**
 * Item clicks of the adapters, picked by kind. Kinds 0, 1 and 3: a MultiTypeAdapter colour cell
 * (adapter, position, holder); 6, 8 and 10: a MultiViewAdapter function card, tool card or ratio
 * tile (holder, adapter, position). Kind 2: a grid-crop cell (adapter, position,
 * holder), toggled while the colour-pattern action is current. Kind 9: a collage item row (holder, adapter,
 * position); kind 11: a collage ratio (adapter, position, holder), where a paid ratio opens the
 * offer unless billing is active and is applied after a purchase.
 */
class AdapterItemClickListener(val a: Any, val b: Any, val c: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0, 1, 3 -> {
                // A colour cell of MultiTypeAdapter (types 0, 1 and 2): selected, then reported
                val adapter = a as instagram.panocut.adapter.MultiTypeAdapter
                val position = b as Int
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                when (val listener = adapter.listener) {
                    is android.widget.AdapterView.OnItemClickListener -> listener.onItemClick(null, view, position, position.toLong())
                    is instagram.panocut.adapter.OnSlotClickListener -> listener.onItemSelect(position)
                    is instagram.panocut.adapter.OnItemSelectListener -> listener.onItemSelect(position)
                    is instagram.panocut.adapter.OnPositionClickListener -> listener.onItemSelect(position)
                    is instagram.panocut.adapter.OnTabSelectListener -> listener.onItemSelect(position)
                }
            }
            6 -> {
                // A function card of MultiViewAdapter (holder, adapter, position)
                instagram.panocut.adapter.DispatchRunnable(a, b, c as Int, view, 1).run()
            }
            8 -> {
                // A tool card of MultiViewAdapter's tools row (holder, adapter, position)
                val adapter = b as instagram.panocut.adapter.MultiViewAdapter
                (adapter.source as? android.widget.AdapterView.OnItemClickListener)?.onItemClick(null, view, c as Int, (c as Int).toLong())
            }
            10 -> {
                // A ratio tile of MultiViewAdapter (holder, adapter, position)
                instagram.panocut.adapter.DispatchRunnable(a, b, c as Int, view, 3).run()
            }
            2 -> {
                val adapter = a as instagram.panocut.adapter.MultiViewAdapter
                val position = b as Int
                val cell = (adapter.items as ArrayList<instagram.panocut.model.PatternColorData>)[position]
                // Pre-selected cells keep their state; a picked cell takes the screen's current
                // pattern or colour, and loses it again when unpicked.
                if (instagram.panocut.utils.AppConfig.lastMessage == "ACTION_COLOR_PATTERN" && !cell.preSelected) {
                    cell.isSelected = !cell.isSelected
                    cell.colorPatternOrNone = if (cell.isSelected) {
                        (adapter.context as instagram.panocut.activity.GridCropActivity).defaultColorPattern
                    } else {
                        instagram.panocut.utils.AppConfig.typeNone
                    }
                    adapter.notifyItemChanged(position)
                }
            }
            9 -> {
                val adapter = b as GalleryAdapter
                adapter.callback.onItemClick(null, view, c as Int, 0)
            }
            11 -> {
                val adapter = a as MainFunctionAdapter
                val position = b as Int
                val activity = adapter.activity as Edit1Activity
                if (!adapter.functions[position].isFree && !(MyApplication.instance != null && MyApplication.isBillingActive())) {
                    // Remembered so that the purchase event applies this ratio.
                    activity.pendingRatioIndex = position
                    activity.checkOfferState()
                    return
                }
                adapter.callback.onItemClick(null, view, position, 0)
            }
        }
    }
}
