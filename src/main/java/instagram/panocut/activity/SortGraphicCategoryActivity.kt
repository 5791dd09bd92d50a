/*
 * Lets the user reorder a list of TabModel entries by dragging them in a vertical RecyclerView.
 * The list arrives as an intent extra and is kept as selectedTabs, with editedTabs built from a
 * copy of each entry. An ItemTouchHelper wired to DragCallback turns drag gestures into moves on
 * the adapter. updateDoneVisibility compares selectedTabs with the application's pendingList and
 * shows binding.H only when they differ. Three SortGraphicCategoryHandler instances, told apart by
 * index 0 to 2, receive the button taps.
 */
package instagram.panocut.activity

import extensions.ViewAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.b_2
import instagram.panocut.R
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.model.TabModel
import java.util.ArrayList
import views.ViewLookup

class SortGraphicCategoryActivity: BaseActivity() {
    lateinit var adapter: ContentAdapter
    lateinit var binding: b_2
    var dialog: Dialog? = null
    var selectedTabs: ArrayList<TabModel> = ArrayList()
    var editedTabs: ArrayList<TabModel> = ArrayList()
    /**
     * Shows binding.H only when selectedTabs differs from pendingList in length or in the tabId at
     * any index. Example: selected [A, B] against pending [A, B] hides it, while [B, A] against
     * [A, B] shows it. INVISIBLE keeps the view's layout space. instance2 must be non-null or the
     * !! throws.
     */
    fun updateDoneVisibility() {
        (binding.H as ImageView).visibility = if (selectedTabs.size == MyApplication.instance2!!.pendingList.size && selectedTabs.indices.all {
                selectedTabs[it].tabId == (MyApplication.instance2!!.pendingList[it] as TabModel).tabId
            }) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflatedLayout = layoutInflater
            .inflate(R.layout.activity_sort_graphic_category, null, false)

        // Returns Nothing, so each `as X? ?: missingView(id)` line below yields a non-null view or
        // throws, with the resource name of the absent id in the message.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + inflatedLayout.resources.getResourceName(id)
        )

        val firstIcon = ViewLookup.findChildViewById(inflatedLayout, 2131362303) as ImageView?
            ?: missingView(2131362303)
        val secondIcon = ViewLookup.findChildViewById(inflatedLayout, 2131362304) as ImageView?
            ?: missingView(2131362304)
        val doneIcon = ViewLookup.findChildViewById(inflatedLayout, 2131362311) as ImageView?
            ?: missingView(2131362311)
        val recyclerView = ViewLookup.findChildViewById(inflatedLayout, 2131362623) as RecyclerView?
            ?: missingView(2131362623)
        // This view is only checked for presence and is not passed on to the binding.
        if ((ViewLookup.findChildViewById(inflatedLayout, 2131362872) as AppCompatTextView?) == null) {
            missingView(2131362872)
        }

        binding = b_2(inflatedLayout as LinearLayout, firstIcon, secondIcon, doneIcon, recyclerView, 27, false)
        setContentView(binding.x as LinearLayout)
        binding.applyThemeBackground(true)


        // 🔥 Selected list
        selectedTabs = intent.getSerializableExtra("packNameList") as? ArrayList<TabModel>
            ?: arrayListOf()

        // editedTabs holds the result of copy() on each element, in the same order as
        // selectedTabs.
        editedTabs = selectedTabs.map {
            it.copy()
        } as ArrayList<TabModel>

        // 🔥 Adapter
        adapter = ContentAdapter(this)

        (binding.I as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.I as RecyclerView).adapter = adapter

        // 🔥 Drag & Drop
        val callback = DragCallback(this, adapter, GridAction(this, 2))
        // ItemTouchHelper routes drag gestures on the RecyclerView to the callback, which was
        // given the adapter and a GridAction.
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.I as RecyclerView)

        // Runs after selectedTabs is read from the intent, so the first check compares the
        // received list rather than the empty default.
        updateDoneVisibility()

        // 🎬 Action buttons
        ViewAnimator.setSafeClickListener(binding.y as ImageView, 400L, SortGraphicCategoryHandler(this, 0))
        ViewAnimator.setSafeClickListener(binding.G as ImageView, 400L, SortGraphicCategoryHandler(this, 1))
        // binding.H is the same view that updateDoneVisibility shows or hides.
        ViewAnimator.setSafeClickListener(binding.H as ImageView, 400L, SortGraphicCategoryHandler(this, 2))
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
