package instagram.panocut.collage.adapter

import android.view.View
import android.widget.AdapterView
import app.puzzle.view.MemoryConfig
import instagram.garneno.collage.activities.GalleryItemClickListener
import instagram.panocut.adapter.MultiModeAdapter
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.adapter.MultiViewAdapter
import instagram.garneno.collage.adapter.FilterAdapterCollage
import instagram.garneno.collage.adapter.GalleryAdapter
import instagram.panocut.collage.gallerymodule.view.PagerSlidingTabStrip

/**
 * Row clicks of the adapters, picked by kind (owner, position). Collage kinds: 1 removes the
 * background photo of the collage tools row, 5 picks a collage filter, 6 drops an image from the
 * picker's selection row, 7 selects a picker tab. Editor kinds: 0 removes the background
 * photo of the editor tools row (MultiViewAdapter), 2 picks a colour and 4 a template
 * (MultiTypeAdapter), 3 a pattern (MultiModeAdapter).
 */
class MultiModeClickListener(val owner: Any, val position: Int, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The tools row of the collage editor: removes its background photo
                val adapter = owner as MultiViewAdapter
                MemoryConfig.imageUri = null
                adapter.notifyItemChanged(position)
            }
            2 -> {
                // A colour cell: selected, then reported to the adapter's listener
                val adapter = owner as MultiTypeAdapter
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                (adapter.listener as? AdapterView.OnItemClickListener)?.onItemClick(null, view, position, position.toLong())
            }
            3 -> {
                // A pattern cell
                val adapter = owner as MultiModeAdapter
                adapter.selectedIndex = position
                adapter.notifyDataSetChanged()
                adapter.onItemClickListener?.onItemClick(null, view, position, position.toLong())
            }
            4 -> {
                // A template cell
                val adapter = owner as MultiTypeAdapter
                adapter.setSelectedPosition(position)
                adapter.notifyDataSetChanged()
                (adapter.listener as? AdapterView.OnItemClickListener)?.onItemClick(null, view, position, position.toLong())
            }
            1 -> {
                val adapter = owner as GalleryAdapter
                MemoryConfig.imageUri = null
                adapter.notifyItemChanged(position)
            }
            5 -> {
                val adapter = owner as FilterAdapterCollage
                adapter.callback.onItemClick(null, view, position, 0)
            }
            6 -> {
                val adapter = owner as MultiViewAdapter
                (adapter.source as GalleryItemClickListener).onItemRemoved(position)
            }
            7 -> {
                val strip = owner as PagerSlidingTabStrip
                strip.viewPager?.currentItem = position
            }
        }
    }
}
