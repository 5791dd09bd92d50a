/*
 * Performs GraphicSearchFragment's deferred steps, chosen by kind. Kind 0 registers a receiver for
 * ACTION_PREMIUM_PURCHASED and creates the fragment's ContentDownloader. Kinds 1 and 2 adjust the
 * host app bar, kind 3 calls the adapter and posts kind 4 after 280 ms, and kind 4 shows or hides
 * the no-internet status view. Any kind above 4 requests the next search page: it appends the
 * progress placeholder, bumps viewModel.searchPage and sets hasMore false, and ContentLoadConsumer
 * later removes the placeholder and sets hasMore true. Every refusal in that branch clears
 * scrollListener.loading.
 */
package app.graphic.ui

import androidx.recyclerview.widget.AsyncListDiffer
import android.content.Context
import android.content.IntentFilter
import androidx.core.view.ViewCompat
import download.ContentDownloader
import instagram.panocut.R
import instagram.garneno.activity.GraphicActivity
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.enums.ContentType
import instagram.panocut.model.ContentData
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils
import compat.DrawableResources

class ContentLoadRunnable(
    val fragment: GraphicSearchFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val filter = IntentFilter().apply {
                    addAction("ACTION_PREMIUM_PURCHASED")
                }
                // The filter holds only ACTION_PREMIUM_PURCHASED, so this registration delivers
                // that broadcast alone to networkReceiver.
                DrawableResources.registerReceiver(fragment.hostActivity, fragment.networkReceiver, filter)
                fragment.isReceiverRegistered = true

                // requireActivity throws if the fragment is detached; the downloader gets GRAPHIC
                // as its format, the graphics directory path as its folder, and the fragment as
                // its listener.
                fragment.startListener = ContentDownloader(
                    context = fragment.requireActivity(),
                    fileFormat = ContentType.GRAPHIC,
                    folder = AppUtils.getGraphicsDir(fragment.requireActivity()).absolutePath
                ).apply {
                    listener = fragment
                }
            }
            1 -> {
                fragment.binding!!.recyclerView.h0(0)
                // Kind 1 sets elevation 0, the same value kind 2 computes for scroll offsets 0 to
                // 7.
                ViewCompat.setElevation((fragment.activity as GraphicActivity).binding.appBar, 0f)

                (fragment.activity as GraphicActivity).binding.appBar.e(true, false, true)

            }
            2 -> {
                try {
                    // checkNetworkAndNotify runs first and inside the same try, so an exception
                    // from it ends in printStackTrace and skips the elevation update.
                    fragment.checkNetworkAndNotify()
                    if (fragment.binding != null) {
                        // Offsets above 80 pass 8 for appBar; otherwise offset / 8 with integer
                        // division, at most 8, is passed, e.g. 40 gives 5.
                        if (fragment.binding!!.recyclerView.computeVerticalScrollOffset() > 80) {
                            ViewCompat.setElevation(
                                (fragment.activity as GraphicActivity).binding.appBar, 8f
                            )
                        } else {
                            ViewCompat.setElevation(
                                (fragment.activity as GraphicActivity).binding.appBar,
                                (fragment.binding!!.recyclerView.computeVerticalScrollOffset() / 8).coerceAtMost(8).toFloat()
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                (fragment.adapter)?.d()
                // Posts kind 4 on the recycler view, so the network check follows the adapter call
                // by at least 280 ms.
                fragment.binding!!.recyclerView.postDelayed(ContentLoadRunnable(fragment, 4), 280)
            }
            4 -> {
                // Counts the device as online only when the active network has Wi-Fi, cellular or
                // Ethernet transport. A missing ConnectivityManager, network or capabilities gives
                // false, and a null activity throws at it!!, which the catch also turns into
                // false.
                val internetAvailable = fragment.activity.let {
                    try {
                        val cm =
                            it!!.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager?
                                ?: return@let false
                        val network = cm.activeNetwork ?: return@let false
                        val caps = cm.getNetworkCapabilities(network) ?: return@let false
                        caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(
                            android.net.NetworkCapabilities.TRANSPORT_CELLULAR
                        ) || caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET)
                    } catch (e: Exception) {
                        e.printStackTrace(); false
                    }
                }
                if (!internetAvailable) {
                    // instance2 and its appContext must be non-null, or the !! throws while the
                    // no-internet message is built.
                    BaseActivity.bindAlertContent(
                        fragment.statusView,
                        true,
                        R.drawable.no_internet_small,
                        MyApplication.instance2?.appContext!!.getString(R.string.no_internet),
                        MyApplication.instance2?.appContext!!.getString(R.string.connect_to_network),
                        MyApplication.instance2?.appContext!!.getString(R.string.ok)
                    )
                } else {
                    BaseActivity.bindAlertContent(
                        fragment.statusView,
                        false
                    )
                }

            }
            else -> {
                // Asks for another page only when the adapter exists, its list is non-empty and
                // shorter than totalCount, hasMore is true and the device is online. Example: with
                // 20 items, totalCount 50 and a connection, the list becomes 21 entries with the
                // placeholder last, and searchPage goes from 1 to 2.
                val adapter = fragment.adapter
                if (adapter != null) {
                    // An empty list never loads more here, so this branch never fetches the first
                    // page.
                    if ((adapter.items as AsyncListDiffer<ContentData>).f.isNotEmpty()) {
                        if ((adapter.items as AsyncListDiffer<ContentData>).f.size < fragment.totalCount) {
                            if (fragment.hasMore) {
                                val internetAvailable = fragment.activity.let {
                                    try {
                                        val cm =
                                            it!!.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager?
                                                ?: return@let false
                                        val network = cm.activeNetwork ?: return@let false
                                        val caps = cm.getNetworkCapabilities(network) ?: return@let false
                                        caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(
                                            android.net.NetworkCapabilities.TRANSPORT_CELLULAR
                                        ) || caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET)
                                    } catch (e: Exception) {
                                        e.printStackTrace(); false
                                    }
                                }
                                if (internetAvailable) {
                                    // Show the placeholder at the end, then request the next page.
                                    val newItems = ArrayList<ContentData>()
                                    newItems.addAll((adapter.items as AsyncListDiffer<ContentData>).f)
                                    // Removing any placeholder before adding one keeps a single
                                    // trailing placeholder, even if an earlier one was left in the
                                    // list.
                                    if (newItems
                                            .contains(
                                                AppConfig.progressContent
                                            )
                                    ) newItems
                                        .remove(
                                            AppConfig.progressContent
                                        )
                                    newItems.add(AppConfig.progressContent)

                                    (adapter.items as AsyncListDiffer<ContentData>).b(
                                        newItems, null
                                    )
                                    val viewModel = fragment.viewModel
                                    if (viewModel != null) {
                                        viewModel.hasMoreCategories = true
                                        // searchPage is raised before searchGraphics runs, and
                                        // ContentLoadConsumer steps it back on error.
                                        viewModel.searchPage++
                                        fragment.isLoading = true
                                        // hasMore false blocks further page requests until a
                                        // result sets it true again.
                                        fragment.hasMore = false
                                        viewModel.searchGraphics(fragment.searchText)
                                    }
                                } else {
                                    // Each refused request clears scrollListener.loading, and
                                    // scrollListener!! requires the listener to be set on every
                                    // such path.
                                    fragment.scrollListener!!.loading = false
                                }
                            } else {
                                fragment.scrollListener!!.loading = false
                            }
                        } else {
                            fragment.scrollListener!!.loading = false
                        }
                    } else {
                        fragment.scrollListener!!.loading = false
                    }
                } else {
                    fragment.scrollListener!!.loading = false
                }
            }
        }
    }
}
