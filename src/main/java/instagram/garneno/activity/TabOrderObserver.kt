/*
 * Keeps the graphic screen's tabs and pages in the order given by the observed tab list. When the
 * sequence of tab ids changes, it reorders the content list, replaces the tab list and refills the
 * pager adapter. It then rebuilds the tabs at the page that was showing and saves the new order.
 */
package instagram.garneno.activity

import android.content.Context
import androidx.lifecycle.Observer
import instagram.garneno.base.MyApplication
import instagram.panocut.model.ContentData
import instagram.panocut.model.TabModel

class TabOrderObserver(private val activity: GraphicActivity) : Observer<ArrayList<TabModel>> {
    override fun onChanged(list: ArrayList<TabModel>) {
        val activity = this.activity
        
        val newOrder = list.map { it.tabId }
        val oldOrder = activity.tabList.map { it.tabId }
        
        if (newOrder != oldOrder) {
            
            val newContentList = ArrayList<ContentData>()
            for (id in newOrder) {
                // Ids with no matching content are dropped, and content whose id is not in the
                // list is discarded; a repeated id adds the same item twice.
                val data = activity.contentList.find { it.id == id }
                if (data != null) newContentList.add(data)
            }
            
            activity.contentList.clear()
            activity.contentList.addAll(newContentList)
            
            activity.tabList.clear()
            activity.tabList.addAll(list)
            
            var newPos: Int? = null
            val adapter = activity.pagerAdapter
            if (adapter != null) {
                // Read before the items are replaced. newPos is -1 if that page no longer exists,
                // and stays null when there is no adapter.
                val tabId = adapter.getItemId(activity.binding.viewPager.currentItem)
                adapter.items.clear()
                adapter.items.addAll(newContentList)
                newPos = adapter.items.indexOfFirst { it.id.toLong() == tabId }
            }
            
            activity.setupTabs(newPos)
            
            val application = MyApplication.instance2
            if (application != null) {
                val preferences = application.graphicsResponseData
                // Stored comma-joined, so ids 3, 1, 2 become "3,1,2".
                val order = newOrder.joinToString(",")
                val sharedPreferences = preferences.app.getSharedPreferences(preferences.prefsName, Context.MODE_PRIVATE)
                sharedPreferences!!.edit().putString("KEY_GRAPHIC_CATEGORY_ORDER", order).apply()
            }
        }
    }
}
