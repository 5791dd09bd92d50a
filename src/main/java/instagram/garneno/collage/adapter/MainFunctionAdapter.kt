/*
 * Shows the main function tabs, each with a title, an icon, a selected state and a PRO badge. The
 * activity, functions and callback properties are lateinit and must be set before use.
 * getItemCount reads functions, so it must be assigned before the list is first laid out.
 * selectItem keeps at most one item selected and then rebinds every row.
 */
package instagram.garneno.collage.adapter


import instagram.panocut.collage.adapter.BackgroundItemHolder
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import instagram.garneno.adapter.AdapterItemClickListener
import instagram.garneno.base.MyApplication
import instagram.panocut.collage.activities.Edit1ItemClickListener
import instagram.panocut.model.MainFunctionItem
import mathutils.MathUtils
import content.ContentDownloader

import java.util.ArrayList

class MainFunctionAdapter(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var activity: Activity
    lateinit var functions: ArrayList<MainFunctionItem>
    lateinit var callback: Edit1ItemClickListener
    /**
     * Used in pixels as each row's minimum width, after rounding; 0 sets no minimum.
     */
    var itemWidth = 0f

    override fun getItemCount() = functions.size

    override fun getItemId(position: Int) = position.toLong()

    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is BackgroundItemHolder) {
                (holder.binding.layoutRoot as ConstraintLayout).minWidth = MathUtils.roundToInt(itemWidth)
                (holder.binding.titleText as TextView).text = functions[position].funName
                (holder.binding.icon as ImageView).setImageResource(functions[position].funDrawable)

                // Both branches set the selected state, so a recycled row never keeps the previous
                // item's highlight.
                if (functions[position].isSelected) {
                    (holder.binding.icon as ImageView).isSelected = true
                    (holder.binding.titleText as TextView).isSelected = true
                } else {
                    (holder.binding.icon as ImageView).isSelected = false
                    (holder.binding.titleText as TextView).isSelected = false
                }

                // PRO badge on paid functions unless billing is active
                if (functions[position].isFree) {
                    (holder.binding.proBadge as ImageView).visibility = View.INVISIBLE
                } else {
                    // Paid items hide the badge only when the application instance exists and
                    // billing is active. INVISIBLE keeps the badge's space, so the row layout does
                    // not shift.
                    if (MyApplication.instance != null && MyApplication.isBillingActive()) {
                        (holder.binding.proBadge as ImageView).visibility = View.INVISIBLE
                    } else {
                        (holder.binding.proBadge as ImageView).visibility = View.VISIBLE
                    }
                }

                // The click listener captures this adapter, the bound position and the holder on
                // each bind.
                holder.itemView.setOnClickListener(AdapterItemClickListener(this, position, holder, 11))

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated row goes through ContentDownloader.bind before it is wrapped in the holder.
        return BackgroundItemHolder(
            ContentDownloader.bind(LayoutInflater.from(parent.context).inflate(2131558561, parent, false))
        )
    }

    fun selectItem(index: Int) {
        /**
         * Clears the selection of every item, then selects the item at index if it is valid
         */
        try {
            // For 5 items and index 2, all five are cleared and then only item 2 is set. An index
            // of -1 or one at or past the size leaves nothing selected.
            for (i in 0 until functions.size) functions[i].isSelected = false
            if (index != -1 && index < functions.size) {
                functions.get(index).isSelected = true
            }
            // The whole list is refreshed because both the old and the new selection must be
            // redrawn.
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
