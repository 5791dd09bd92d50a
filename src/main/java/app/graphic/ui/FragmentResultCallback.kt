/*
 * Handles two kinds of callbacks for GraphicFragment, chosen by mode. Mode 0 receives a
 * graphics-loading AnalyticsEvent and updates the grid: on page 1 a LoadSuccess replaces the list,
 * on later pages it is appended, and an empty or null response either shows the empty state or
 * drops the progress placeholder. A LoadSuccess or ErrorResult stops the refresh spinner and
 * resets isLoadingMore and hasMore, which FragmentTask set before requesting the page. Every
 * mode-0 call ends by clearing scrollListener.loading, so scrolling can ask for a page again. Any
 * other mode handles a click on the to-the-top button.
 */
package app.graphic.ui

import androidx.recyclerview.widget.AsyncListDiffer
import android.view.View

import callbacks.Function1
import instagram.garneno.base.BaseActivity
import instagram.panocut.model.ContentData
import instagram.panocut.model.DataResponse
import instagram.panocut.utils.AppConfig
import resource.AnalyticsEvent
import resource.AnalyticsEvent.ErrorResult
import resource.AnalyticsEvent.LoadSuccess
import resource.AnalyticsEvent.LoadingResult

class FragmentResultCallback(val fragment: GraphicFragment, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null event skips all list handling but still reaches the scrollListener reset
                // below. A non-null value that is not an AnalyticsEvent makes this cast throw
                // ClassCastException.
                val event = p1 as AnalyticsEvent?

                if (event != null) {

                    // LoadingResult is ignored, and only LoadSuccess and ErrorResult change the
                    // fragment's state.
                    when (event) {

                        is LoadingResult -> {
                        }

                        // success
                        is LoadSuccess -> {

                            // stop refresh animation
                            if (fragment.binding.swipeRefresh.isRefreshing) {
                                fragment.binding.swipeRefresh.isRefreshing = false
                            }

                            // A null data value goes to the run block below. A non-null value of
                            // another type makes the cast throw.
                            val getBgs = event.data as DataResponse?

                            getBgs?.let { it ->
                                fragment.totalCount = it.count
                                // Results are applied only when they are empty or when the first
                                // item's graphicscategory_id equals fragment.index, so a response
                                // for another category changes nothing in the list. The flag
                                // resets after this block still run.
                                if (it.data.isEmpty() || fragment.index == it.data[0].graphicscategory_id) {
                                    if (it.data.isNotEmpty()) {
                                        // Page 1 replaces the list. Later pages append to the
                                        // current list after removing the progressContent placeholder
                                        // that FragmentTask adds before requesting the next page.
                                        if (fragment.viewModel!!.graphicsPage == 1) {

                                            BaseActivity.bindAlertContent(fragment.alertContent, false)

                                            (fragment.gridAdapter?.items as AsyncListDiffer<ContentData>?)?.submitList(it.data, null)

                                        } else {
                                            if (fragment.gridAdapter != null) {
                                                val oldList = ArrayList<ContentData>()
                                                // currentList cannot be changed in place, and
                                                // submitList ignores the same list instance, so the
                                                // new page is built in a fresh copy. For example, 20
                                                // shown items plus the placeholder become 20, then
                                                // 40 after a 20-item page is appended.
                                                oldList.addAll((fragment.gridAdapter!!.items as AsyncListDiffer<ContentData>).currentList)

                                                // remove drops only the first progressContent match.
                                                if (oldList.contains(AppConfig.progressContent)) {
                                                    oldList.remove(AppConfig.progressContent)
                                                }

                                                oldList.addAll(it.data)

                                                (fragment.gridAdapter!!.items as AsyncListDiffer<ContentData>).submitList(oldList, null)
                                            }
                                        }
                                    } else if (fragment.viewModel?.graphicsPage == 1) {
                                        // An empty first page shows the empty state. An empty
                                        // later page only removes the placeholder and keeps the
                                        // items already shown.
                                        fragment.showEmptyState()
                                    } else {
                                        (fragment.gridAdapter?.items as AsyncListDiffer<ContentData>?)?.removeProgressContent()
                                    }

                                    fragment.hasMore = it.data.size < fragment.totalCount
                                }
                            } ?: kotlin.run {
                                // A null response on page 1 shows the empty state; later pages
                                // keep what is shown, less the placeholder.
                                if (fragment.viewModel?.graphicsPage == 1) {
                                    fragment.showEmptyState()
                                } else {
                                    (fragment.gridAdapter?.items as AsyncListDiffer<ContentData>?)?.removeProgressContent()
                                }
                            }

                            // These resets run after every LoadSuccess, including a response for
                            // another category, and they let FragmentTask request a further page.
                            fragment.viewModel?.hasMoreCategories = true
                            fragment.isLoadingMore = false
                            fragment.hasMore = true
                        }

                        is ErrorResult -> {
                            // stop refresh animation
                            if (fragment.binding.swipeRefresh.isRefreshing) {
                                fragment.binding.swipeRefresh.isRefreshing = false
                            }
                            fragment.viewModel?.hasMoreCategories = true
                            // A failed next page goes back to the previous page number so it can
                            // be requested again, and its progressContent placeholder is dropped.
                            fragment.viewModel?.let { vm ->
                                if (vm.graphicsPage > 1) {
                                    vm.graphicsPage--
                                    (fragment.gridAdapter?.items as AsyncListDiffer<ContentData>?)?.removeProgressContent()
                                }
                            }
                            // With isLoadingMore cleared and hasMore true, the next scroll can
                            // request the restored page number again.
                            fragment.isLoadingMore = false
                            fragment.hasMore = true
                        }
                    }
                }

                // This runs after every mode-0 call, whatever the event was, so the scroll
                // listener is free to ask for the next page again.
                fragment.scrollListener?.loading = false
                return
            }
            else -> {
                // "to the top" button: hide it and jump back to the first item
                p1 as View
                // Any mode other than 0 ends up here. p1 must be a View, or the cast above throws.
                fragment.binding.imageViewToTheTop.visibility = View.GONE
                fragment.binding.recyclerView.k0(0)
                return
            }
        }
    }
}
