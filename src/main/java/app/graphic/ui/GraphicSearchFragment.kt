/*
 * Shows graphic search results for one search text in a three-column grid and returns the chosen
 * graphic to the calling activity. onViewInflated sets up the list, the scroll listener and a view
 * model that lives in the activity and is keyed by the search text, then either loads results or
 * shows a no-connection alert. Later network changes arrive through onNetworkStateChanged, which
 * reloads the list or shows that alert again. Progress reports for a downloading item drive a
 * loading dialog; when the download completes, the item is stored in the graphics cache and its
 * file path and ids are sent back to the activity, which then finishes.
 */
package app.graphic.ui

import androidx.recyclerview.widget.AsyncListDiffer
import extensions.ViewAnimator
import handler.ItemClickHandler
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.y_2
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import alert.ContentDownloader
import app.garneno.layout.PanelBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import instagram.panocut.R
import instagram.garneno.activity.GraphicActivity
import instagram.panocut.adapter.MultiViewAdapter
import instagram.garneno.base.BaseActivity
import instagram.panocut.base.LoadingDialogFragment
import instagram.garneno.base.MyApplication
import instagram.panocut.enums.DownloadState
import instagram.panocut.model.ContentData
import instagram.panocut.model.DataResponse
import instagram.panocut.utils.AppUtils
import instagram.garneno.utils.EndlessScrollListener
import instagram.garneno.utils.PreviewUrlUtils
import instagram.panocut.viewmodel.GraphicViewModel
import ads.AdCounter
import app.download.DownloadProgressListener
import app.database.graphics.GraphicsDao
import databinding.FragmentGraphicBinding
import java.io.File

class GraphicSearchFragment : ViewStubFragment(), DownloadProgressListener {
    var adapter: MultiViewAdapter? = null
    lateinit var binding: FragmentGraphicBinding
    var statusView: PanelBinding? = null
    /**
     * Read from the "searchText" argument. It keys both the view model and the cached response,
     * and while it is empty the no-connection alert and the reload on reconnect are skipped.
     */
    var searchText = ""
    var viewModel: GraphicViewModel? = null
    var graphicDao: GraphicsDao? = null
    lateinit var scrollListener: EndlessScrollListener
    val networkReceiver = y_2(this, 2)

    override fun onPause() {
        // The isReceiverRegistered check matters because unregisterReceiver throws for a receiver
        // that is not registered.
        if (isReceiverRegistered) {
            requireActivity().unregisterReceiver(networkReceiver)
        }
        super.onPause()
    }

    override fun onViewInflated(view: View) {
        binding = FragmentGraphicBinding.bind(view)
        statusView = ContentDownloader.create(binding.root as FrameLayout)
        graphicDao = appDatabase?.getCacheDao()
        binding.swipeRefresh.isRefreshing = false
        // Pull-to-refresh is turned off, so the swipe layout only serves as a busy indicator,
        // which loadSearchResults turns on when nothing is cached.
        binding.swipeRefresh.setEnabled(false)
        searchText = requireArguments().getString("searchText", "")
        // The view model is scoped to the activity's ViewModelStore with the key "graphics_" plus
        // the text. Searching "cat" gives the key "graphics_cat", so the same search in this
        // activity gets the same view model and its page counter back.
        viewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        ).get("graphics_" + searchText, GraphicViewModel::class.java)
        val layoutManager = GridLayoutManager(requireContext(), 3)

        binding.recyclerView.setLayoutManager(layoutManager)
        val gridLayoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        // The listener receives the grid's layout manager before it is added to the list; its
        // load-more callback is set only after the adapter exists.
        scrollListener =
            EndlessScrollListener().apply {
                this.layoutManager = gridLayoutManager
            }
        binding.recyclerView.addOnScrollListener(scrollListener)


        // Prevent flickering when items change
        val animator = binding.recyclerView.getItemAnimator()
        if (animator != null && animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }


        adapter = MultiViewAdapter((requireActivity() as GraphicActivity).screenName).apply {
            onItemClickListener = ItemClickHandler(this@GraphicSearchFragment, 11)
        }
        binding.recyclerView.setAdapter(adapter)

        scrollListener.onLoadMoreListener =
            AdCounter(
                this@GraphicSearchFragment,
                12
            )


        // The app bar starts flat; showRefreshDialog later raises it according to the scroll
        // offset.
        ViewCompat.setElevation(
            (activity as GraphicActivity).binding.appBar,
            0f
        )

        ViewAnimator.setSafeClickListener(
            binding.imageViewToTheTop, 400L, ContentLoadConsumer(this, 1)
        )
        // The observer is bound to viewLifecycleOwner, so it stops when the fragment's view is
        // destroyed. resetSearch sets this LiveData to null before each new page-1 search.
        viewModel!!.searchResult.observe(
            viewLifecycleOwner,
            FunctionObserverWrapper(
                1,
                ContentLoadConsumer(this, 0)
            )
        )


        if (hasNetwork()) {
            BaseActivity.bindAlertContent(statusView, false)
            // The page counter is reset so that a shared view model that had moved past page 1
            // starts again from the first page.
            viewModel?.searchPage = 1
            loadSearchResults()
        } else {
            BaseActivity.bindAlertContent(
                statusView, true, R.drawable.ic_no_wifi, MyApplication.instance?.appContext!!.getString(
                    R.string.alert_no_connection
                ),
                MyApplication.instance?.appContext!!.getString(R.string.alert_internet),
                MyApplication.instance?.appContext!!.getString(
                    R.string.retry
                )
            )
        }
        activity?.runOnUiThread(ContentLoadRunnable(this, 0))
    }

    override fun onProgress(
        data: ContentData?,
        downloadState: DownloadState,
        progress: Int
    ) {
        when (downloadState) {
            DownloadState.NONE -> {}
            // Only one dialog is set up: a second DOWNLOAD_STARTED while the dialog is showing is
            // ignored.
            DownloadState.DOWNLOAD_STARTED -> if (dialog == null || !dialog!!.isShowing) {
                LoadingDialogFragment.setupDialog(
                    this@GraphicSearchFragment
                )
                LoadingDialogFragment.setupDialogOnUiThread(this@GraphicSearchFragment)
            }

            DownloadState.EXTRACT_STARTED -> {}
            // Progress values are dropped when no dialog is showing, for example after a cancel or
            // an error has dismissed it.
            DownloadState.DOWNLOAD_PROGRESS -> if (dialog != null && dialog!!.isShowing) {
                (loadingBinding?.y as CircularProgressIndicator?)?.setProgress(progress)
            }

            DownloadState.EXTRACT_COMPLETED -> dismissDialog()
            DownloadState.DOWNLOAD_COMPLETED -> {
                dismissDialog()
                if (data != null) {
                    try {
                        // An empty bg_color is filled from the item's category when there is one,
                        // so the cached row carries the category's color; without a category it
                        // stays empty.
                        if (data.bg_color.length == 0) {
                            if (data.graphicscategories != null) {
                                data.bg_color = data.graphicscategories!!.bg_color
                            } else {
                                data.bg_color = ""
                            }
                        }
                        // The insert runs before returnResult, which finishes the activity. If
                        // either step throws, the exception is printed and the activity stays
                        // open.
                        graphicDao?.insertGraphic(data)
                        returnResult(data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            DownloadState.DOWNLOAD_CANCELLED -> dismissDialog()
            DownloadState.ERROR -> dismissDialog()
        }
    }

    /**
     * Shows the refreshing alert in the status panel, sets the app bar elevation from the current
     * scroll position and hides the scroll-to-top button.
     */
    fun showRefreshDialog() {
        BaseActivity.bindAlertContent(
            statusView, true,
            title = MyApplication.instance?.appContext!!.getString(
                R.string.refershing_array
            ),
            message = MyApplication.instance?.appContext!!.getString(
                R.string.sub_refreshing
            )
        )
        // The isInitialized check avoids touching the list when this is called before
        // onViewInflated has bound the view.
        if (::binding.isInitialized) {
            // Above 80 px the elevation is capped at 8. Below that it is offset / 8 with integer
            // division, at most 8: offset 40 gives 5f, and offset 7 gives 0f.
            if (binding.recyclerView.computeVerticalScrollOffset() > 80) {
                ViewCompat.setElevation(
                    (activity as GraphicActivity).binding.appBar,
                    8f
                )
            } else {
                // Elevation grows with the scroll offset until it reaches the threshold
                ViewCompat.setElevation(
                    (activity as GraphicActivity).binding.appBar,
                    (binding.recyclerView.computeVerticalScrollOffset() / 8).coerceAtMost(8).toFloat()
                )
            }
        }
        setImageToTopVisible(false)
    }

    /**
     * Shows a cached response for this search text if the application holds one; otherwise it
     * shows the busy indicator when online.
     */
    fun loadSearchResults() {
        try {
            val dataResponse: DataResponse? =
                MyApplication.instance?.graphicsResponseData?.getDataResponse(
                    "RESPONSE_SEARCH_GRAPHIC_" + searchText
                )
            if (dataResponse != null) {
                // A cached response sets totalCount and replaces the adapter's list through its
                // AsyncListDiffer. For the text "cat", the cache key is
                // "RESPONSE_SEARCH_GRAPHIC_cat".
                totalCount = dataResponse.count
                if (adapter != null) {
                    (adapter!!.items as AsyncListDiffer<ContentData>).submitList(dataResponse.data, null)
                }
            } else if (hasNetwork()) {
                binding.swipeRefresh.isRefreshing = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block runs on success and on failure alike. With a network present, the
            // view model is therefore asked for page 1 even after cached data has been shown.
            if (hasNetwork()) {
                resetSearch()
            }
        }
    }

    override fun onNetworkStateChanged(isConnected: Boolean) {
        // Only a change of state is handled, so repeated reports with the same value do nothing;
        // isNetworkConnected keeps the last value seen.
        if (isNetworkConnected != isConnected) {
            isNetworkConnected = isConnected
            if (isConnected) {
                // Any UI work needs the fragment to be added, to have a view and to be resumed.
                if (this.isAdded && view != null && this.isResumed) {
                    BaseActivity.bindAlertContent(statusView, false)
                    if (::binding.isInitialized && searchText.length > 0 && adapter != null) {
                        // An empty list triggers a full load; a filled list keeps its items, and
                        // only a runnable is posted to the list.
                        if ((adapter!!.items as AsyncListDiffer<ContentData>).currentList.isEmpty()) {
                            loadSearchResults()
                        } else {
                            try {
                                if (::binding.isInitialized) {
                                    binding.recyclerView.post(ContentLoadRunnable(this, 1))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } else {
                try {
                    // The offline alert is shown only for a visible fragment with a non-empty
                    // search text, and the scroll-to-top button is hidden with it.
                    if (this.isAdded && view != null && this.isResumed && searchText.length > 0) {
                        BaseActivity.bindAlertContent(
                            statusView, true, R.drawable.ic_no_wifi, getString(
                                R.string.alert_no_connection
                            ),
                            getString(R.string.alert_internet), getString(
                                R.string.retry
                            )
                        )
                        setImageToTopVisible(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Starts a fresh page-1 search. Setting searchResult to null first gives observers a null
     * value before the new results arrive, and the flags are set before the request is made.
     */
    fun resetSearch() {
        if (viewModel != null) {
            viewModel!!.searchPage = 1
            viewModel!!.searchResult.setValue(null)
            isCancelledByUser = true
            isCancelable = false
            viewModel!!.searchGraphics(searchText)
        }
    }

    /**
     * Sends the downloaded file's absolute path, the color flag, the graphic and category ids and
     * the preview URL back with result code -1 (RESULT_OK), then closes the activity.
     * AppUtils.findGraphicFile must find the file by contentData.name, because its path is read
     * with !!.
     */
    fun returnResult(contentData: ContentData) {
        val intent = Intent()
        val file: File? =
            AppUtils.findGraphicFile(
                requireActivity(),
                contentData.name
            )

        intent.putExtra("key_graphic_path", file!!.absolutePath)
        intent.putExtra("isColor", contentData.color)
        intent.putExtra("graphicId", contentData.id)
        intent.putExtra("categoryId", contentData.graphicscategory_id)
        intent.putExtra("imgUrl", PreviewUrlUtils.getPreviewImageUrl(contentData))
        requireActivity().setResult(-1, intent)
        requireActivity().finish()
    }

    /**
     * Hides the status alert when online. When offline it shows the no-connection alert, but only
     * for a non-empty search text and only once the binding exists.
     */
    fun checkNetworkAndNotify() {
        if (::binding.isInitialized) {
            if (hasNetwork()) {
                BaseActivity.bindAlertContent(statusView, false)
            } else if (searchText.length > 0) {
                BaseActivity.bindAlertContent(
                    statusView, true, R.drawable.ic_no_wifi, MyApplication.instance?.appContext!!.getString(
                        R.string.alert_no_connection
                    ),
                    MyApplication.instance?.appContext!!.getString(R.string.alert_internet),
                    MyApplication.instance?.appContext!!.getString(
                        R.string.retry
                    )
                )
            }
        }
    }

    fun setImageToTopVisible(visible: Boolean) {
        binding.imageViewToTheTop.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    fun scheduleDelayedScroll() {
        // Uses the calling thread's looper when it has one and the main looper otherwise, so this
        // works from threads without a looper; the runnable runs about 10 ms later.
        val looper: Looper = Looper.myLooper() ?: Looper.getMainLooper()

        Handler(looper).postDelayed(ContentLoadRunnable(this, 2), 10)
    }

    /**
     * Counts as online only when the active network reports a Wi-Fi, cellular or Ethernet
     * transport. No active network, missing capabilities, a missing activity or any exception all
     * give false.
     */
    private fun hasNetwork(): Boolean {
        return try {
            val cm = activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val network = cm?.activeNetwork
            val caps = cm?.getNetworkCapabilities(network)
            caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    caps?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
