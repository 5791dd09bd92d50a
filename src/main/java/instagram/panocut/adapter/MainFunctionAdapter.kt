/*
 * Shows a horizontal row of function tiles, one per MainFunctionItem, sized so that about five and
 * a half tiles span the display width. Selection and active-effect state live in the items
 * themselves. selectPosition, activateFunction and deactivateFunction change those flags on the
 * shared list and then redraw every row, so onBindViewHolder is the only place that turns flags
 * into visibility. The REMOVE_BG item gets its own label, icon and badge rule. Each tile's click
 * is handed to a DispatchRunnable together with the position it was bound at.
 */
package instagram.panocut.adapter


import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import app.garneno.layout.CardItemBinding
import instagram.panocut.R
import instagram.garneno.base.MyApplication
import instagram.panocut.enums.FunctionId
import instagram.panocut.model.MainFunctionItem
import instagram.panocut.utils.AppConfig
import math.MathUtils

class MainFunctionAdapter(
    val activity: Activity,
    val featureArrayList: ArrayList<MainFunctionItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var clickInterface: AdapterView.OnItemClickListener? = null
    val host: Activity? = activity
    /**
     * Minimum tile width, fixed once at construction. For example, a 1080-pixel-wide display gives
     * 1080 / 5.65 ≈ 191.15, which is applied as 191.
     */
    val itemWidth: Float

    init {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        itemWidth = displayMetrics.widthPixels / 5.65f
    }

    override fun getItemCount(): Int {
        return featureArrayList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position reports its own view type, so RecyclerView never reuses a holder from one row
     * for a different row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_item_horizontal, parent, false)
        return ToolbarViewHolder(CardItemBinding.bind(inflate))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is ToolbarViewHolder) {
                val mode = holder.binding
                val layoutParams = mode.root.layoutParams
                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                // Root width is measured again on every bind, with divisor 5.66 instead of 5.65.
                // For example, 1080 / 5.66 ≈ 190.8 becomes 190, about a pixel below the 191
                // minimum set on the inner layout.
                layoutParams.width = (displayMetrics.widthPixels / 5.66f).toInt()
                mode.itemLayoutParentMain.visibility = View.VISIBLE
                mode.itemLayoutParentMain.minWidth = itemWidth.toInt()
                holder.binding.functionIcon.setImageResource(featureArrayList[position].funDrawable)
                holder.binding.selectedIndicator.visibility =
                    if (featureArrayList[position].isSelected) View.VISIBLE else View.GONE
                holder.binding.functionName.setText(featureArrayList[position].funName)
                // For REMOVE_BG, the label and icon both switch on AppConfig.useAltResources. If
                // host is null, the label text is set to null.
                if (featureArrayList[position].funId == FunctionId.REMOVE_BG) {
                    val context: Context? = host
                    val string: String? = if (context != null) {
                        context.getString(
                            if (AppConfig.useAltResources) R.string.nocrop_remove_solid_color else R.string.nocrop_remove_transparent
                        )
                    } else {
                        null
                    }
                    holder.binding.functionName.text = string
                    holder.binding.functionIcon
                        .setImageResource(if (AppConfig.useAltResources) R.drawable.ic_solid_packgroud else R.drawable.ic_transparent_bg)
                    // The badge shows only when the REMOVE_BG_CREDIT preference is true and
                    // billing is not active. A false or missing preference hides it, and so does
                    // active billing.
                    holder.binding.proBadge.visibility =
                        if (!MyApplication.instance2!!.getAppComponent().sharedPreferences!!.getBoolean("REMOVE_BG_CREDIT", false) || (MyApplication.instance2 != null && MyApplication.isBillingActive())) View.GONE else View.VISIBLE
                } else {
                    holder.binding.proBadge.visibility = View.GONE
                    holder.binding.functionIcon.setImageResource(featureArrayList[position].funDrawable)
                    // An active effect shows its indicator only while the tile is not selected.
                    // Inactive effects use INVISIBLE, which keeps the indicator's space in the
                    // layout, where GONE would collapse it.
                    if (featureArrayList[position].isActiveEffect) {
                        holder.binding.activeIndicator
                            .visibility =
                            if (featureArrayList[position].isSelected) View.GONE else View.VISIBLE
                    } else {
                        holder.binding.activeIndicator.visibility = View.INVISIBLE
                    }
                }
                // The captured position is the one from this bind. Every state change in this
                // adapter calls notifyDataSetChanged, which rebinds the row and refreshes it.
                holder.itemView.setOnClickListener { DispatchRunnable(holder, this, position, it, 0).run() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deactivateFunction(id: FunctionId) {
        try {
            // Every item with a matching id is changed, so duplicate ids switch together. When
            // nothing matches, the list is still redrawn.
            for (i in featureArrayList.indices) {
                if (featureArrayList[i].funId == id) {
                    featureArrayList[i].isActiveEffect = false
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun activateFunction(id: FunctionId) {
        try {
            // Same matching rule as deactivateFunction: all items with this id are marked active,
            // then every row is redrawn.
            for (i in featureArrayList.indices) {
                if (featureArrayList[i].funId == id) {
                    featureArrayList[i].isActiveEffect = true
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(position: Int) {
        try {
            for (i2 in featureArrayList.indices) {
                featureArrayList[i2].isSelected = false
            }
            // Because all flags were cleared first, -1 or an index past the end leaves no tile
            // selected.
            if (position != -1 && position < featureArrayList.size) {
                featureArrayList[position].isSelected = true
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
