/*
 * Runs one of several UI jobs for GraphicFragment, chosen by mode. Mode 0 registers
 * networkReceiver for ACTION_PREMIUM_PURCHASED and creates a ContentDownloader for the graphics
 * directory, with the fragment as its listener. Modes 1 and 2 act on the recycler view and the
 * host's app bar, and mode 3 passes the grid's item count to the adapter. Any other mode asks for
 * the next page of graphics: it appends a progressContent placeholder, increments
 * viewModel.graphicsPage, sets isLoadingMore and clears hasMore, and FragmentResultCallback undoes
 * these when the page arrives or fails. Each load-more path that sends no request clears
 * scrollListener.loading, so a later scroll can try again.
 */
package app.graphic.ui

import androidx.recyclerview.widget.AsyncListDiffer
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.view.ViewCompat
import compat.DrawableResources
import download.ContentDownloader
import instagram.garneno.activity.GraphicActivity
import instagram.panocut.enums.ContentType
import instagram.panocut.model.ContentData
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils

class FragmentTask(val fragment: GraphicFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val activity = fragment.hostActivity
                val filter = IntentFilter()
                filter.addAction("ACTION_PREMIUM_PURCHASED")
                DrawableResources.registerReceiver(activity, fragment.networkReceiver, filter)
                // Set right after registering, so the flag matches whether the receiver is
                // registered.
                fragment.isReceiverRegistered = true

                val downloader = ContentDownloader(fragment.hostActivity, ContentType.GRAPHIC, AppUtils.getGraphicsDir(fragment.hostActivity).absolutePath)
                fragment.startListener = downloader
                downloader.listener = fragment
            }
            1, 2 -> {
                fragment.binding.recyclerView.h0(0)
                val activityBinding = (fragment.hostActivity as GraphicActivity).binding
                // The host's app bar elevation is set to 0. The cast throws ClassCastException if
                // the host activity is not a GraphicActivity.
                ViewCompat.setElevation(activityBinding.appBar, 0.0f)
                (fragment.hostActivity as GraphicActivity).binding.appBar.e(true, false, true)
            }
            3 -> {
                // gridAdapter is dereferenced with !!, so this mode must run only once the adapter
                // exists. The size passed includes a progressContent placeholder if one is in the
                // list.
                fragment.gridAdapter!!.f((fragment.gridAdapter!!.items as AsyncListDiffer<ContentData>).currentList.size)
            }
            else -> {
                // Loading more needs an adapter, a non-empty list and fewer items than totalCount.
                // For example, with totalCount 45, a list of 40 passes and a list of 45 stops
                // here. A placeholder in the list counts toward the size.
                if (fragment.gridAdapter != null && (fragment.gridAdapter!!.items as AsyncListDiffer<ContentData>).currentList.isNotEmpty() && (fragment.gridAdapter!!.items as AsyncListDiffer<ContentData>).currentList.size < fragment.totalCount) {
                    if (fragment.hasMore) {

                        val context = fragment.hostActivity
                        // The network counts as available only if the active network has a Wi-Fi,
                        // cellular or Ethernet transport. Any exception during the check leaves it
                        // treated as offline.
                        var isInternetAvailable = false
                        try {
                            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                            if (manager != null) {
                                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                                if (capabilities != null
                                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                                    isInternetAvailable = true
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (isInternetAvailable) {

                            val oldList = ArrayList<ContentData>()
                            oldList.addAll((fragment.gridAdapter!!.items as AsyncListDiffer<ContentData>).currentList)

                            // Remove-then-add keeps exactly one progressContent placeholder, at the
                            // end of the list. FragmentResultCallback strips it when the page
                            // arrives.
                            if (oldList.contains(AppConfig.progressContent)) {
                                oldList.remove(AppConfig.progressContent)
                            }

                            oldList.add(AppConfig.progressContent)

                            (fragment.gridAdapter!!.items as AsyncListDiffer<ContentData>).submitList(oldList, null)

                            val model = fragment.viewModel
                            if (model != null) {
                                model.hasMoreCategories = true

                                // The page is incremented before getGraphics, so the request
                                // fetches the next page. hasMore = false blocks another request
                                // until the result callback sets it back to true.
                                model.graphicsPage = model.graphicsPage + 1
                                fragment.isLoadingMore = true
                                fragment.hasMore = false

                                model.getGraphics(fragment.index)
                            }
                        } else {
                            // When offline, nothing is added or counted. Only loading is cleared,
                            // so the next scroll checks again.
                            fragment.scrollListener.loading = false
                        }
                    } else {
                        fragment.scrollListener.loading = false
                    }
                } else {
                    fragment.scrollListener.loading = false
                }
            }
        }
    }
}
