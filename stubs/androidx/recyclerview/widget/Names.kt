// Stand-in for AndroidX RecyclerView classes under the names the code uses, and SimpleItemAnimator.
package androidx.recyclerview.widget

import android.view.View
import android.view.ViewGroup

/** Recycler under the name the code uses. */
open class k1_2 : RecyclerView.Recycler()

/** State under the name the code uses. */
open class q1_2 : RecyclerView.State()

/** ViewHolder under the name the code uses. */
open class u1_2(itemView: View) : RecyclerView.ViewHolder(itemView)

/** An adapter of plain holders, with create and bind under the names the code overrides: j creates, h binds. */
abstract class u0_2 : RecyclerView.Adapter<u1_2>() {
    abstract fun j(parent: ViewGroup, viewType: Int): u1_2
    abstract fun h(holder: u1_2, position: Int)
    /** getItemCount under the name the code overrides. */
    abstract fun a(): Int
    override fun getItemCount(): Int = a()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): u1_2 = j(parent, viewType)
    override fun onBindViewHolder(holder: u1_2, position: Int) = h(holder, position)
}

/** A scroll listener that the code creates as u_2(owner, kind); its per-screen body is not known. */
class u_2(@JvmField val owner: Any?, @JvmField val kind: Int) : RecyclerView.OnScrollListener()

open class SimpleItemAnimator : RecyclerView.ItemAnimator() {
    var supportsChangeAnimations: Boolean = true
}
