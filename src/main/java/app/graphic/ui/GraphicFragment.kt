/*
 * Shows a three-column grid of graphics, either for one category loaded through an activity-scoped
 * view model or, when the "index" argument equals noIndex (-99), for rows read from the local
 * graphics DAO. onViewInflated reads the arguments and picks one of the two paths. The category
 * path wires the scroll listener, the adapter click handler and the result observer, then shows an
 * offline alert or calls loadData. loadData submits the cached response first and reloads page 1
 * from the network whenever the device is online. A tapped item either finishes the activity at
 * once with a stored file path, or is handed to the activity for download; onProgress then drives
 * the dialog, saves the item and finishes with the result.
 */
package app.graphic.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.y_2
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import alert.ContentDownloader
import com.google.android.material.progressindicator.CircularProgressIndicator
import extensions.ViewAnimator
import databinding.FragmentGraphicBinding
import app.database.graphics.GraphicsDao
import instagram.garneno.database.GraphicsTable
import app.download.DownloadProgressListener
import instagram.panocut.R
import instagram.garneno.activity.GraphicActivity
import instagram.garneno.base.BaseActivity
import instagram.panocut.base.LoadingDialogFragment
import instagram.garneno.base.MyApplication
import instagram.panocut.enums.DownloadState
import instagram.panocut.model.ContentData
import instagram.panocut.adapter.MultiViewAdapter
import instagram.panocut.utils.AppUtils
import instagram.garneno.utils.EndlessScrollListener
import instagram.garneno.utils.PreviewUrlUtils
import instagram.panocut.viewmodel.GraphicViewModel

/** True when the device has a Wi-Fi, cellular or Ethernet connection. */
private val Context.isInternetAvailable: Boolean
    get() {
        // Any exception while querying connectivity is treated as offline, so callers never need
        // their own try block.
        try {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
            // When there is no active network, or its capabilities can't be read, the result is
            // false.
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
            // Only these three transports count as online; a network that reports none of them
            // returns false.
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

class GraphicFragment : ViewStubFragment(), DownloadProgressListener {

    override fun onPause() {
        // Only unregisters when the base class's flag says the receiver was registered, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        if (isReceiverRegistered) mActivity.unregisterReceiver(networkReceiver)
        super.onPause()
    }

    lateinit var binding: FragmentGraphicBinding
    var gridAdapter: MultiViewAdapter? = null
    var graphicsDao: GraphicsDao? = null
    var viewModel: GraphicViewModel? = null
    lateinit var scrollListener: EndlessScrollListener
    var localItems: List<GraphicsTable> = ArrayList()
    var localAdapter: MultiViewAdapter? = null
    /**
     * Holds -1 until onViewInflated reads the argument, and noIndex marks the local-items page;
     * updateIndex can change index later.
     */
    var index = -1
    val noIndex = -99
    var contentData: ContentData? = null
    var screenName: String = ""
    val networkReceiver = y_2(this, 1)

    override fun onViewInflated(view: View) {
        binding = FragmentGraphicBinding.bind(view)
        alertContent = ContentDownloader.create(binding.frameLayout)
        graphicsDao = database?.getCacheDao()
        // Bundle.getInt returns 0 when the key is absent, so a missing argument selects a category
        // page, not the local one.
        index = requireArguments().getInt("index")
        screenName = requireArguments().getString("SCREEN_NAME", "")
        try {
            if (index != noIndex) contentData =
                requireArguments().getSerializable("data") as ContentData
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (index == noIndex) {
            loadLocalGraphics()
        } else {
            val owner = requireActivity()

            val provider = ViewModelProvider(
                owner.viewModelStore, owner.defaultViewModelProviderFactory, owner.defaultViewModelCreationExtras
            )
            // The key includes the index and the store belongs to the activity, so each page index
            // gets its own view model, and that model outlives this fragment's view.
            viewModel = provider["graphics_$index", GraphicViewModel::class.java]

            binding.recyclerView.layoutManager = GridLayoutManager(mActivity, 3)
            // Recolours the refresh spinner only in night mode; in day mode the default colours
            // stay.
            if ((requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                binding.swipeRefresh.setColorSchemeResources(R.color.white)
                binding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.black)
            }
            scrollListener = EndlessScrollListener().apply {
                layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
            }
            binding.recyclerView.addOnScrollListener(scrollListener)
            (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            gridAdapter = MultiViewAdapter(screenName)
            binding.recyclerView.adapter = gridAdapter
            gridAdapter!!.onItemClickListener = { data: ContentData ->
                onItemClicked(this, data)
            }
            scrollListener.onLoadMoreListener = { loadData() }

            val activityBinding = (activity as GraphicActivity).binding
            ViewCompat.setElevation(activityBinding.appBar, 0f)

            ViewAnimator.setSafeClickListener(binding.imageViewToTheTop, 400L) {
                scrollToPositionDelayed(0)
            }

            // Results are dropped while index is negative, and updateIndex can make it negative
            // after this observer is attached.
            viewModel!!.graphicsResult.observe(viewLifecycleOwner) { result ->
                if (index < 0) return@observe
                FragmentResultCallback(this, 0).invoke(result)
            }

            // The first load starts only when online; offline, the no-internet alert stays up and
            // the scroll-to-top button is hidden.
            if (!mActivity.isInternetAvailable) {
                BaseActivity.bindAlertContent(
                    alertContent, true, R.drawable.ic_wifi_off, getString(R.string.no_internet),
                    getString(R.string.no_internet_desc), getString(R.string.retry)
                )
                setTopButtonVisible(false)
            } else {
                BaseActivity.bindAlertContent(alertContent, false)
                // Resets paging so that the first request asks for page 1.
                viewModel?.graphicsPage = 1
                loadData()
            }
        }

        // Set for both paths; when offline it stops the spinner it just started and returns
        // without loading.
        binding.swipeRefresh.setOnRefreshListener {
            if (!mActivity.isInternetAvailable) {
                BaseActivity.bindAlertContent(
                    alertContent,
                    true,
                    R.drawable.ic_wifi_off,
                    getString(R.string.no_internet),
                    getString(R.string.no_internet_desc),
                    getString(R.string.retry)
                )
                setTopButtonVisible(false)
                binding.swipeRefresh.isRefreshing = false
                return@setOnRefreshListener
            }
            // The list jumps back to the top before the reload; local pages re-read the DAO and
            // category pages restart from page 1.
            scrollToPositionDelayed(0)
            if (index == noIndex) loadLocalGraphics() else reloadFromNetwork()
        }
        // On category pages, hides the alert when online and shows it otherwise.
        mActivity.runOnUiThread {
            // Local pages are skipped here because their alert depends on whether any items are
            // stored, not on connectivity.
            if (index != noIndex) mActivity.isInternetAvailable.let {
                BaseActivity.bindAlertContent(alertContent, !it)
            }
        }
    }

    override fun onNetworkStateChanged(loading: Boolean) {
        // Only a change of value does anything, so repeated calls with the same flag are ignored.
        if (isLoading != loading) {
            isLoading = loading
            if (loading) {
                // A true value re-enables paging in the host view pager when online, hides the
                // alert and fills an empty grid or refreshes a filled one.
                try {
                    (mActivity as GraphicActivity).binding.viewPager.isUserInputEnabled =
                        mActivity.isInternetAvailable
                    if (index != noIndex) {
                        BaseActivity.bindAlertContent(alertContent, false)
                        // The callback can arrive before onViewInflated has run, so nothing
                        // touches the views until binding exists.
                        if (this::binding.isInitialized) {
                            gridAdapter?.let { adapter ->
                                if ((adapter.items as AsyncListDiffer<*>).currentList.isEmpty()) {
                                    loadData()
                                } else {
                                    contentData?.let { refreshItem(it.id) }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Local pages keep their content offline, so no alert is shown for them.
                if (index == noIndex) return
                BaseActivity.bindAlertContent(
                    alertContent, true, R.drawable.ic_wifi_off, getString(R.string.no_internet),
                    getString(R.string.no_internet_desc), getString(R.string.retry)
                )
                if (this::binding.isInitialized) setTopButtonVisible(false)
            }
        }
    }

    override fun onProgress(data: ContentData?, state: DownloadState, percent: Int) {
        when (state) {
            DownloadState.NONE -> {
            }
            DownloadState.EXTRACT_STARTED -> {
            }
            DownloadState.EXTRACT_COMPLETED -> {
                dismissDialog()
            }
            DownloadState.DOWNLOAD_STARTED -> {
                // Skips the setup if a dialog is already showing, so a second start event does not
                // open another one.
                if (dialog?.isShowing == true) return
                LoadingDialogFragment.setupDialog(this)
                LoadingDialogFragment.setupDialogOnUiThread(this)
            }
            DownloadState.DOWNLOAD_COMPLETED -> {
                dismissDialog()
                data?.let { mData ->
                    try {
                        // An item with no colour takes its category's colour: an empty bg_color
                        // with a category colour of "#fff" becomes "#fff". If both are missing,
                        // the value stays empty.
                        val bgColor = mData.bg_color.ifEmpty {
                            contentData?.bg_color ?: ""
                        }
                        mData.bg_color = bgColor
                        // The row is stored before finishWithResult, so a later tap on the same
                        // item finds it through getByServerId and skips the download.
                        graphicsDao?.insertGraphic(mData)
                        finishWithResult(mData)
                        viewModel!!.stickerDownloadCount(mData.id)
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            DownloadState.DOWNLOAD_PROGRESS -> {
                // Progress is applied only while the dialog is showing; percent values that arrive
                // after it closes are dropped.
                if (dialog?.isShowing == true) (loadingBinding?.y as CircularProgressIndicator?)?.setProgress(percent)
            }
            DownloadState.DOWNLOAD_CANCELLED -> {
                dismissDialog()
            }
            DownloadState.ERROR -> {
                dismissDialog()
            }
        }
    }

    fun loadData() {
        try {
            // The cache key ends with the category id, so id 7 reads
            // "RESPONSE_GRAPHIC_BY_CATEGORY__7".
            val response = MyApplication.instance2
                ?.graphicsResponseData
                ?.getDataResponse("RESPONSE_GRAPHIC_BY_CATEGORY__" + contentData!!.id)
            if (response != null) {
                // With a cached response, totalCount and the grid come from the cache while the
                // network reload in finally replaces them.
                totalCount = response.count
                (gridAdapter?.items as AsyncListDiffer<ContentData>?)?.submitList(response.data, null)
            } else {
                // With no cache, an online device shows the refresh spinner until the network
                // result arrives; an offline one shows the empty-state alert.
                if (mActivity.isInternetAvailable)
                    binding.swipeRefresh.isRefreshing = true
                else showEmptyState()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Always refresh from the network when online, even after showing cached data
            if (mActivity.isInternetAvailable)
                reloadFromNetwork()
        }
    }

    fun showEmptyState() {
        // Only category pages show this alert; the local page has its own no-items message.
        if (index != noIndex) BaseActivity.bindAlertContent(
                    alertContent, true, R.drawable.ic_grid_view,
                    getString(R.string.no_graphics_title), getString(R.string.no_graphics_desc),
                    getString(R.string.retry)
                )
    }

    /**
     * On the local page every call redraws the grid; on a category page only a matching category
     * id does, so events for other categories are ignored.
     */
    fun refreshItem(categoryId: Int) {
        try {
            if (this::binding.isInitialized) {
                if (index == noIndex) binding.recyclerView.post {gridAdapter?.refreshItems()}
                else if (categoryId == contentData?.id) {
                    binding.recyclerView.post {gridAdapter?.refreshItems()}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reloadFromNetwork() {
        viewModel?.let {
            // The page is reset to 1 and the flags are set before getGraphics, so the reload
            // starts from the first page.
            it.graphicsPage = 1
            // Clearing the last result makes the next emission a change that the observer is sure
            // to see.
            it.graphicsResult.value = null
            hasError = true
            isLoaded = false
            // The page index is passed here, not the category id held in contentData.
            viewModel!!.getGraphics(index)
        }
    }

    fun finishWithResult(data: ContentData) {
        val file = AppUtils.findGraphicFile(mActivity, data.name)
        // When the file can't be found, the stored row is marked deleted and the activity stays
        // open without a result.
        if (file == null) {
            graphicsDao?.let { dao ->
                val entity = dao.getByServerId(data.id)
                entity?.let {
                    it.isDeleted = 1
                    dao.update(it)
                }
            }
            return
        }
        // The caller of this activity reads the path, colour flag, ids and preview URL from these
        // extras.
        val intent = Intent()
        intent.putExtra("key_graphic_path", file.absolutePath)
        intent.putExtra("isColor", data.color)
        intent.putExtra("graphicId", data.id)
        intent.putExtra("categoryId", data.graphicscategory_id)
        intent.putExtra("imgUrl", PreviewUrlUtils.getPreviewImageUrl(data))
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity.finish()
    }

    fun loadLocalGraphics() {
        binding.swipeRefresh.let {
            // Stops a spinner that a pull-to-refresh may have started, since the DAO read needs no
            // network.
            if (it.isRefreshing) it.isRefreshing = false
        }
        localItems = graphicsDao?.getAll()!!
        if (localItems.isNotEmpty()) {
            // Later calls reuse the existing adapter and submit the new list on the next frame;
            // only the first call builds the layout manager, listener and adapter.
            if (localAdapter != null) binding.recyclerView.post {
                (localAdapter?.items as AsyncListDiffer<GraphicsTable>?)?.submitList(localItems, null)
            } else {
                binding.recyclerView.layoutManager = GridLayoutManager(mActivity, 3)

                scrollListener = EndlessScrollListener().apply {
                    layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
                }
                binding.recyclerView.addOnScrollListener(scrollListener)
                (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                localAdapter = MultiViewAdapter(mActivity, localItems)
                binding.recyclerView.adapter = localAdapter
            }
            // The handler is assigned on every call; a selection finishes the activity only when
            // billing is active or the item is free (paid == 0).
            localAdapter?.onItemSelected = {
                MyApplication.instance2?.let { instance ->
                    if (MyApplication.isBillingActive() || it.paid == 0)
                        finishWithResult(it)
                }
            }

            // The stored list is complete, so scrolling to the end loads nothing more.
            scrollListener.onLoadMoreListener = { }
            val activityBinding = (mActivity as GraphicActivity).binding
            ViewCompat.setElevation(activityBinding.appBar, 0f)
        } else {
            // No retry label is passed here, unlike the network alerts, since retrying cannot add
            // stored items.
            BaseActivity.bindAlertContent(
                alertContent, true, R.drawable.ic_star, getString(R.string.no_saved_favourites),
                getString(R.string.no_saved_favourites_desc)
            )
        }
    }

    fun updateIndex(index: Int) {
        // The index is stored even before the view exists, so onViewInflated and later callbacks
        // see the new value.
        this.index = index
        if (!this::binding.isInitialized) return

        when (index) {
            noIndex -> {
                // The local page shows its alert only when no stored items were loaded.
                if (localItems.isEmpty()) BaseActivity.bindAlertContent(
                    alertContent, true, R.drawable.ic_star, getString(R.string.no_saved_favourites),
                    getString(R.string.no_saved_favourites_desc)
                )
            }
            else -> {
                if (mActivity.isInternetAvailable) {
                    BaseActivity.bindAlertContent(alertContent, false)
                } else {
                    BaseActivity.bindAlertContent(
                        alertContent, true, R.drawable.ic_wifi_off, getString(R.string.no_internet),
                        getString(R.string.no_internet_desc), getString(R.string.retry)
                    )
                    setTopButtonVisible(false)
                }
            }
        }
    }

    fun setTopButtonVisible(visible: Boolean) {
        // GONE also removes the button from layout, not only from view.
        binding.imageViewToTheTop.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun scrollToPositionDelayed(position: Int) {
        // The scroll runs on the main looper 10 ms later, not straight away.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.recyclerView.scrollToPosition(position)
        }, 10)
    }

    companion object {
        @JvmStatic
        fun onItemClicked(fragment: GraphicFragment, data: ContentData) {
            try {
                // && binds tighter than ||, so a free item always passes; a paid item passes only
                // when the application instance exists and billing is active. Example: paid = 1
                // with billing inactive does nothing.
                if (MyApplication.instance2 != null && MyApplication.isBillingActive() || data.paid == 0) {
                    // A graphic whose file is already on the device finishes at once only if the
                    // DAO also has its row; without the row it is downloaded again with download
                    // set to true.
                    if (AppUtils.is_graphic_downloaded(fragment.mActivity, data)) {

                        val entity = fragment.graphicsDao?.getByServerId(data.id)
                        if (entity != null) {
                            fragment.finishWithResult(data)
                        } else {
                            // Offline taps return silently in both branches, with no alert or
                            // dialog.
                            if (!fragment.mActivity.isInternetAvailable) return

                            // The download call waits 120 ms on the main looper and then goes
                            // through the host activity, with this fragment as its progress
                            // listener.
                            Handler(Looper.getMainLooper()).postDelayed({
                                data.download = true
                                (fragment.requireActivity() as GraphicActivity).downloadFile(
                                    data,
                                    fragment
                                )
                            }, 120)
                        }
                    } else {
                        if (!fragment.mActivity.isInternetAvailable) return

                        Handler(Looper.getMainLooper()).postDelayed({
                            // A graphic that isn't on the device is sent for download with
                            // download set to false.
                            data.download = false
                            (fragment.requireActivity() as GraphicActivity).downloadFile(
                                data,
                                fragment
                            )
                        }, 120)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
