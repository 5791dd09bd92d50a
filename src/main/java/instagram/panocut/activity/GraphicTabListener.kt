/*
 * Keeps the graphic screen's view pager in step with its tab bar and refreshes the chosen tab's
 * content. On selection it moves the pager if needed, hides the keyboard, clears search focus and
 * stores the position as selectedTabId.
 */
package instagram.panocut.activity


import instagram.garneno.activity.GraphicActivity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.google.android.material.tabs.TabLayout

class GraphicTabListener (val activity: GraphicActivity):TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (activity.binding.viewPager.currentItem != tab.position) {
            activity.binding.viewPager.currentItem = tab.position

        }
        // Hide the soft keyboard
        val context = activity.activity
        val view = activity.binding.menuButton
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        activity.binding.searchInput.clearFocus()

        activity.selectedTabId = tab.position
        // A position outside tabList gives -1, which skips the refresh.
        val tabId = activity.tabList.getOrNull(activity.selectedTabId)?.tabId ?: -1
        if (tabId != -1) {
            try {
                // If a dialogHelper exists, it reloads search results; otherwise the fragment
                // found for tabId refreshes, and any exception is only printed.
                val helper = activity.dialogHelper
                if (helper != null) helper.loadSearchResults()
                else{
                    val fragmentToShow = activity.findFragmentById(tabId)
                    fragmentToShow?.refreshItem(tabId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
