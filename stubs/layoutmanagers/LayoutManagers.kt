// Stand-in for an AndroidX RecyclerView layout-manager factory under the renamed name the code uses: a horizontal list.
package layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

fun manager(context: Context?): LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
