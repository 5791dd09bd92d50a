package com.oblavel.cropper.draw

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import instagram.panocut.adapter.MultiViewAdapter
import instagram.panocut.model.ContentData

/**
 * Row tap of the graphics lists: kind 1 hands the paged row's item to onItemClickListener, kind 2
 * the saved row's parsed item to onItemSelected.
 */
class DrawOrClickHandler(
    val adapter: MultiViewAdapter,
    val holder: RecyclerView.ViewHolder,
    val item: Any?,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> adapter.onItemClickListener?.invoke(item as ContentData)
            else -> adapter.onItemSelected?.invoke(item as ContentData)
        }
    }
}
