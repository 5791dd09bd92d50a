/*
 * Runs one deferred UI update on the given activity, chosen by kind and using a single value. Kind
 * 0 passes search text to the graphic search fragment in GraphicActivity. Kind 1 scrolls
 * GridCropActivity's filter list to the adapter's selected position. Any other kind shows
 * NoCropActivity's overlay when the value is a view and hides it when the value is null.
 * baseActivity and value are both cast per kind, so a mismatched pair throws ClassCastException.
 */
package instagram.panocut.activity


import instagram.garneno.activity.GraphicActivity
import android.os.Bundle
import android.view.View
import app.graphic.ui.GraphicSearchFragment
import instagram.panocut.R
import instagram.garneno.adapter.FilterAdapter
import instagram.panocut.adapter.MultiViewAdapter
import instagram.garneno.base.BaseActivity

class DeferredActivityUpdate(
    private val baseActivity: BaseActivity,
    private val value: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = baseActivity as GraphicActivity
                val rawValue = value as String
                val existingFragment: GraphicSearchFragment? = activity.dialogHelper
                // An existing fragment is reused and given the new text in place, so repeated
                // searches never add a second fragment.
                if (existingFragment != null) {
                    existingFragment.searchText = rawValue
                    // Empty text starts no search; the refresh dialog appears only when the
                    // adapter exists and the list held by its items is empty.
                    if (rawValue.isEmpty()) {
                        val adapter: MultiViewAdapter? = existingFragment.adapter
                        if (adapter != null && (adapter.items as androidx.recyclerview.widget.f_2<*>).f.isEmpty()) {
                            existingFragment.showRefreshDialog()
                        }
                    } else {
                        existingFragment.loadSearchResults()
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putString("searchText", rawValue)
                    val newFragment = GraphicSearchFragment()
                    newFragment.T(bundle)
                    // The new fragment is stored before the transaction runs, so the next call
                    // takes the reuse branch above.
                    activity.dialogHelper = newFragment
                    val fragmentTransaction = androidx.fragment.app.a_2(activity.u())
                    val fragmentToAdd: GraphicSearchFragment = activity.dialogHelper!!
                    fragmentTransaction.f(
                        R.id.searchGraphicLayout,
                        fragmentToAdd,
                        "searchGraphicsFragment",
                        1
                    )
                    // When h is false this throws with the back-stack message, so the tag name is
                    // only set on transactions that allow the back stack.
                    if (!fragmentTransaction.h) {
                        throw IllegalStateException(
                            "This FragmentTransaction is not allowed to be added to the back stack."
                        )
                    } else {
                        fragmentTransaction.g = true
                        fragmentTransaction.i = "searchGraphicsFragment"
                        fragmentTransaction.d(true)
                    }
                }
                // Focus leaves the search input after both branches, whether the fragment was
                // reused or newly added.
                activity.binding.searchInput.clearFocus()
            }

            1 -> {
                val activity = baseActivity as GridCropActivity
                val filterAdapter: FilterAdapter = value as FilterAdapter
                val recyclerView = activity.binding.listOne
                val selectedFilterPosition: Int = filterAdapter.selectedPosition
                recyclerView.k0(selectedFilterPosition)
            }

            else -> {
                val activity = baseActivity as NoCropActivity
                val a = value as View?
                activity.binding.overlayLayout.visibility =
                    if (a != null) View.VISIBLE else View.GONE
            }
        }
    }
}
