/*
 * Applies search results from a view model to a GraphicSearchFragment; FunctionObserverWrapper's
 * kind 1 forwards observed values here. For kind 0, each AnalyticsEvent stops the swipe refresh,
 * then either merges a page into the adapter's list or, on error or empty data, shows the refresh
 * dialog or drops the trailing progress placeholder that ContentLoadRunnable adds before a
 * next-page request. Every kind-0 call ends by clearing scrollListener.loading. The first page is
 * told apart from later ones by viewModel.searchPage being 1. Any other kind hides the back-to-top
 * button and ignores the observed value.
 */
package app.graphic.ui

import androidx.recyclerview.widget.AsyncListDiffer
import android.view.View
import instagram.garneno.base.BaseActivity
import instagram.panocut.model.ContentData
import instagram.panocut.model.DataResponse
import instagram.panocut.utils.AppConfig
import resource.AnalyticsEvent

class ContentLoadConsumer(
    val fragment: GraphicSearchFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // A null value skips all event handling but still reaches the scrollListener reset
                // at the end.
                val event = it as AnalyticsEvent?
                if (event != null) {
                    when (event) {
                        is AnalyticsEvent.LoadSuccess -> {
                            // binding, and viewModel on the success path, are dereferenced with
                            // !!, so the fragment's view and view model must exist when a result
                            // arrives.
                            fragment.binding!!.swipeRefresh.isRefreshing = false
                            (event.data as DataResponse?)?.let { dataResponse ->
                                fragment.totalCount = dataResponse.count

                                if (dataResponse.data.isNotEmpty()) {
                                    if (fragment.viewModel!!.searchPage == 1) {
                                        BaseActivity.bindAlertContent(
                                            fragment.statusView,
                                            false
                                        )
                                        (fragment.adapter?.items as AsyncListDiffer<ContentData>?)?.b(
                                            dataResponse.data, null
                                        )
                                    } else {
                                        if (null != fragment.adapter) {
                                            // Replace the trailing placeholder with the next page.
                                            val newItems = ArrayList<ContentData>()
                                            // Example: a current list [a, b, progress] and a page
                                            // [c, d] become [a, b, c, d]; remove drops only the
                                            // first matching placeholder.
                                            newItems.addAll((fragment.adapter!!.items as AsyncListDiffer<ContentData>).f)
                                            if (newItems
                                                    .contains(
                                                        AppConfig.progressContent
                                                    )
                                            ) newItems
                                                .remove(
                                                    AppConfig.progressContent
                                                )
                                            newItems
                                                .addAll(
                                                    dataResponse.data
                                                )
                                            (fragment.adapter!!.items as AsyncListDiffer<ContentData>).b(
                                                newItems, null
                                            )
                                        }
                                    }
                                } else {
                                    // An empty first page shows the refresh dialog; an empty later
                                    // page removes the trailing placeholder.
                                    if (fragment.viewModel?.searchPage == 1) {
                                        fragment.showRefreshDialog()
                                    } else {
                                        (fragment.adapter?.items as AsyncListDiffer<ContentData>?)?.removeProgressContent()
                                    }
                                }

                                fragment.hasMore = dataResponse.data.size < fragment.totalCount
                            } ?: run {
                                if (fragment.viewModel?.searchPage == 1) {
                                    fragment.showRefreshDialog()
                                } else {
                                    (fragment.adapter?.items as AsyncListDiffer<ContentData>?)?.removeProgressContent()
                                }
                            }
                            if (null != fragment.viewModel) {
                                fragment.viewModel?.hasMoreCategories  = true
                            }
                            fragment.isLoading = false
                            // With hasMore true, ContentLoadRunnable's next-page branch, which
                            // tests it, can ask for another page after this result.
                            fragment.hasMore = true
                        }

                        is AnalyticsEvent.ErrorResult -> {
                            // Errors get the same refresh and flag resets as success but leave
                            // totalCount and the list untouched, apart from the placeholder.
                            fragment.binding!!.swipeRefresh.isRefreshing = false
                            if (null != fragment.viewModel) {
                                fragment.viewModel?.hasMoreCategories = true
                            }
                            // A failed next page goes back one page so the same page is asked for again.
                            fragment.viewModel?.let { if (it.searchPage > 1) it.searchPage-- }
                            (fragment.adapter?.items as AsyncListDiffer<ContentData>?)?.removeProgressContent()
                            fragment.isLoading = false
                            fragment.hasMore = true
                        }

                        is AnalyticsEvent.LoadingResult -> {

                        }
                    }
                }
                // Runs for every kind-0 value, null and LoadingResult included, unlike the other
                // resets, which run only for success or error.
                if (null != fragment.scrollListener) {
                    fragment.scrollListener!!.loading = false
                }
            }
            else -> {
                fragment.binding!!.imageViewToTheTop.visibility = View.GONE
                fragment.binding!!.recyclerView.k0(0)
            }
        }
    }
}

/** Drops the trailing progressContent placeholder that a next-page request added. */
internal fun AsyncListDiffer<ContentData>.removeProgressContent() {
    // Works on a copy of currentList and resubmits only when remove found the placeholder, so an
    // absent placeholder causes no list update; only the first match is dropped.
    val current = ArrayList<ContentData>(currentList)
    if (current.remove(AppConfig.progressContent)) {
        submitList(current, null)
    }
}

