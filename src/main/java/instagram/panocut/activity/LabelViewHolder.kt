/*
 * Holds a row view and finds its label TextView once; a missing label throws at construction.
 */
package instagram.panocut.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val label: TextView = itemView.findViewById<TextView>(2131362294)!!
}
