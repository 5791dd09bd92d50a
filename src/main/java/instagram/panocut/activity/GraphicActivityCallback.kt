/*
 * Reacts either to category-loading events or to a click for GraphicActivity, chosen by mode. In
 * mode 0, p1 is an AnalyticsEvent: a success fills the activity's content list and the
 * application's pendingList of tabs, but only while the activity has no tabs yet, then schedules
 * setCategories on the main thread. An error shows the no-internet panel only when no content has
 * been loaded. Both outcomes set the view model's isLoaded flag. Any other mode treats p1 as the
 * clicked View and opens the category sorting screen with the current tabs.
 */
package instagram.panocut.activity


import instagram.garneno.activity.GraphicActivity
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import instagram.panocut.R
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.model.DataResponse
import instagram.panocut.model.TabModel
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.AnalyticsEvent
import resource.AnalyticsEvent.ErrorResult
import resource.AnalyticsEvent.LoadSuccess
import resource.AnalyticsEvent.LoadingResult

class GraphicActivityCallback(
    val activity: GraphicActivity,
    val mode: Int,
) : Function1<Any?, Unit> {
    //region Operations

    override fun invoke(p1: Any?) {
        when (this.mode) {
            0 -> {
                // A null event is ignored and leaves isLoaded unchanged.
                val event = p1 as AnalyticsEvent?
                if (event != null) {
                    // LoadingResult passes through with no effect; any event type other than the
                    // three handled throws NoWhenBranchMatchedException.
                    if (event is LoadSuccess) {
                        val isListEmpty = this.activity.tabList.isEmpty()

                        // If tabs already exist the loaded data is discarded, though isLoaded is
                        // still set below.
                        if (isListEmpty) {
                            val response = event.data
                            if (response != null) {
                                response as DataResponse

                                response.count
                                val contentList = response.data
                                this.activity.contentList = ArrayList(contentList)

                                contentList.size

                                val application = MyApplication.instance!!
                                // Each content item becomes a TabModel carrying only its name and
                                // id, stored on the application instance; the !! throws if that
                                // instance is not set.
                                application.pendingList = ArrayList(contentList.map {
                                    TabModel().apply {
                                        tabName = it.name
                                        tabId = it.id
                                    }
                                })
                            }

                            // setCategories is launched even when the response data was null, so
                            // it then works with whatever lists already exist.
                            this.activity.lifecycleScope.launch(Dispatchers.Main) {
                                activity.setCategories()
                            }
                        }

                        this.activity.graphicViewModel.isLoaded = true

                    } else if (event is ErrorResult) {
                        this.activity.graphicViewModel.isLoaded = true

                        // The error panel appears only with no content, so a failed reload keeps
                        // content already shown.
                        if (this.activity.contentList.isEmpty()) {
                            BaseActivity.bindAlertContent(
                                this.activity.errorBinding?.panel,
                                true,
                                R.drawable.no_internet_icon,
                                this.activity.getNonNullString(R.string.no_internet_title),
                                this.activity.getNonNullString(R.string.no_internet_msg),
                                this.activity.getNonNullString(R.string.retry),
                            )
                        }

                    } else if (event !is LoadingResult) throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val view = p1 as View
                val hostActivity = this.activity.activity
                val binding = this.activity.binding
                // The keyboard is hidden and the search field loses focus before the sorting
                // screen is opened.
                val imm = hostActivity.getSystemService("input_method") as InputMethodManager
                imm.hideSoftInputFromWindow(binding.menuButton.windowToken, 2)
                this.activity.binding.searchInput.clearFocus()
                val intent = Intent(this.activity.activity,
                    SortGraphicCategoryActivity::class.java)
                intent.putExtra("packNameList", this.activity.tabList)
                this.activity.startActivity(intent)
            }
        }
    }

    //endregion
}
