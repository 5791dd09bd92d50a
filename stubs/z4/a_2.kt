// Stand-in for an R8-merged AndroidX RecyclerView helper: q(context) makes the horizontal list layout manager.
package z4

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

object a_2 {
    @JvmStatic
    fun q(context: Context?): LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
}
