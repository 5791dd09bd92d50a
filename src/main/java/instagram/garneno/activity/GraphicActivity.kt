/*
 * Shows graphic categories as tabs over a pager, using category data cached on the application
 * object and reordered by a saved id list; the view model fetches the categories again when that
 * cache is missing. onCreate inflates the layout, wires listeners and observers, then either
 * schedules tab building on the main coroutine or goes to the error panel. setCategories and
 * setupTabs share contentList, tabList, selectedTabId and pagerAdapter, and a null pagerAdapter
 * means the tabs have not been built yet. Network changes, purchase events and the billing state
 * decide whether the header banner is loaded or hidden.
 */
package instagram.garneno.activity


import instagram.panocut.activity.DeferredUiAction
import instagram.panocut.activity.GraphicTabListener
import instagram.panocut.activity.GraphicActivityCallback
import instagram.panocut.activity.SearchEditorActionListener
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.oblavel.commons.billing.PurchaseEventModel
import com.oblavel.commons.billing.PurchaseManager
import app.garneno.layout.HomeBinding
import errorview.ErrorViewBinding
import compat.DrawableResources
import extensions.ViewAnimator
import instagram.panocut.activity.GraphicTextWatcher
import android.widget.RelativeLayout
import app.graphic.ui.ActivityActionRunnable
import app.graphic.ui.GraphicFragment
import app.graphic.ui.GraphicSearchFragment
import instagram.garneno.R
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.model.ContentData
import instagram.panocut.model.TabModel
import instagram.panocut.enums.ContentType
import app.download.DownloadProgressListener
import download.ContentDownloader
import instagram.panocut.utils.AppUtils
import instagram.garneno.utils.showLoadingDialog
import androidx.lifecycle.Observer
import instagram.panocut.viewmodel.GraphicViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GraphicActivity : BaseActivity() {
    var dialogHelper: GraphicSearchFragment? = null
    var contentList: ArrayList<ContentData> = ArrayList()
    var tabList: ArrayList<TabModel> = ArrayList()
    /**
     * Id of the chosen tab; -1 means none, and setupTabs then falls back to the first tab and
     * stores its id here.
     */
    var selectedTabId = -1
    var screenName = ""
    /**
     * Null until setupTabs first runs; setCategories and the onCreate coroutine build tabs only
     * while it is still null, so a later load does not rebuild them.
     */
    var pagerAdapter: PageAdapter? = null
    /**
     * Kept so setupTabs can unregister the previous callback before adding a new one; without it
     * each rebuild would leave another callback on the pager.
     */
    private var pageChangeCallback: androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback? = null
    lateinit var binding: HomeBinding
    /**
     * Registered on the application's lifecycleRegistry in onCreate and removed in onDestroy.
     */
    val observer = TabOrderObserver(this)

    companion object {
        const val INITIAL_INDEX = 0

    }

    val callback = androidx.fragment.app.i0_2(this, 4)

    var position = 0
    /**
     * Starts false, so the first report of a connection counts as a change in
     * onNetworkStateChanged.
     */
    var isNetworkConnected = false
    /**
     * When false, loadBannerAd hides the header even while online and unpaid.
     */
    var canShowAds = true
    var errorBinding: ErrorViewBinding? = null

    /** Downloads a graphic into the graphics folder, reporting its steps to listener. */
    fun downloadFile(data: ContentData, listener: DownloadProgressListener) {
        val downloader = ContentDownloader(this, ContentType.GRAPHIC, AppUtils.getGraphicsDir(this).absolutePath)
        // Set before download is called, so the listener receives the reports that the download
        // produces.
        downloader.listener = listener
        downloader.download(data)
    }

    // Puts the categories in the saved order first, followed by the ones missing from it.
    fun mergeContentLists(list: List<ContentData>, order: List<Int>): List<ContentData> {
        // With duplicate ids in list, associateBy keeps the last item for each id.
        val contentById = list.associateBy { it.id }
        // Ids in order that match no category are dropped by mapNotNull; an id repeated in order
        // adds its item twice.
        val orderedList = order.mapNotNull { contentById[it] }
        val remainingList = list.filter { !order.contains(it.id) }
        // Example: list ids [1, 2, 3] and order [3, 9, 1] give ordered [3, 1] and remaining [2],
        // so the result is [3, 1, 2].
        return orderedList + remainingList
    }

    /** Builds the tabs from the loaded categories, in the saved order. */
    fun setCategories() {
        // Null when the application instance or its response data is missing; then contentList
        // keeps the order it was loaded in.
        val order = MyApplication.instance?.graphicsResponseData?.getIntegerList(this)
        if (!order.isNullOrEmpty()) {
            val mergedList = mergeContentLists(contentList, order)
            // Clears and refills the same list object rather than replacing it, so code holding
            // this reference sees the new order.
            contentList.clear()
            contentList.addAll(mergedList)
        }
        // Rebuilt on every call, with one TabModel carrying the name and id of each category.
        tabList = ArrayList(contentList.map { TabModel().apply { tabName = it.name; tabId = it.id } })
        if (pagerAdapter == null) setupTabs(null)
    }

    fun setupTabs(
        integer: Int?,

        ) {
        // Scrollable mode lets the tab strip hold any number of categories.
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        // The adapter gets a copy of contentList, so later changes to contentList reach it only
        // when setupTabs runs again.
        pagerAdapter = PageAdapter(
            this,
            this,
            ArrayList(contentList)
        )
        binding.viewPager.adapter = pagerAdapter
        // Listeners and tabs are cleared first, so that repeated calls do not pile up tabs or
        // selection handlers.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.removeAllTabs()

        pagerAdapter?.let { adapter ->
            val categories = adapter.categoryList
            for (index in 0 until categories.size) {
                val tabView = categories.getOrNull(index)
                // A category whose name is null gets no tab.
                tabView?.name?.let { name ->
                    binding.tabLayout.addTab(
                        binding.tabLayout.newTab().setText(name)
                    )
                }
            }
        }

        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = androidx.viewpager2.widget.b_2(this, 1)
            .also { binding.viewPager.registerOnPageChangeCallback(it) }

        binding.tabLayout.addOnTabSelectedListener(GraphicTabListener(this))
        // Keeps every page created, one per category; this is skipped on an empty list because
        // ViewPager2 rejects a limit of 0.
        if (contentList.isNotEmpty()) binding.viewPager.offscreenPageLimit = contentList.size

        // A null argument keeps the current selection by id. For example, with tab ids [5, 7, 9]
        // and selectedTabId 7 the position is 1. If the id is not found, the first tab's id is
        // stored and the position is 0. With no tabs at all the method returns without selecting
        // anything.
        if (integer == null) {
            val positionIndex =
                tabList.indexOfFirst { it.tabId == selectedTabId }.takeIf { it != -1 }
            val safePosition = positionIndex ?: run {
                tabList.firstOrNull()?.let { selectedTabId = it.tabId }
                    ?: return
                INITIAL_INDEX
            }
            // Posted so that it runs after the current message, once the new adapter is attached
            // to the pager.
            binding.viewPager.post(ActivityActionRunnable(safePosition, 2, this))
        } else {
            // An explicit position jumps straight to that page, without the scroll animation.
            binding.viewPager.setCurrentItem(integer, false)
        }
    }

    override fun onNetworkStateChanged(isConnected: Boolean) {
        // Acts only on a real change, so repeated reports of the same state do not reload the
        // banner.
        if (isNetworkConnected != isConnected) {
            isNetworkConnected = isConnected
            if (isConnected) {
                loadBannerAd()
                // With a connection but no categories, showNoInternetDialog checks the network
                // again and asks for the categories.
                if (contentList.isEmpty()) {
                    showNoInternetDialog()
                }
            }
        }
    }

    // ================= LIFECYCLE =================
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = HomeBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        currentActivity = this

        binding.applyThemeBackground(false)
        // Back presses go through callback, which stays tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, callback)
        if (resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
        ) {

            // The status bar color takes effect only when the window draws the system bar
            // backgrounds and the translucent status flag is off, so both flags are set first.
            window.apply {
                addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                )
                clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
                statusBarColor = getColor(2131099820)
            }
        }
        (application as MyApplication).lifecycleRegistry
            .observe(this, observer as Observer<Any?>)
        screenName = intent.getStringExtra("SCREEN_NAME") ?: ""
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val errorViewBinding = ErrorViewBinding.bind(binding.root)
        errorBinding = errorViewBinding
        (errorViewBinding.container as LinearLayout).apply {
            isClickable = false
            focusable = View.NOT_FOCUSABLE
            setBackgroundColor(Color.TRANSPARENT)
            (layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(0, binding.appBar.layoutParams.height, 0, 0)
        }

        graphicViewModel = ViewModelProvider(this)[GraphicViewModel::class.java]
        // Each category result from the view model is handed to GraphicActivityCallback.
        graphicViewModel.categoryResult.observe(this) { GraphicActivityCallback(this, 0).invoke(it) }
        binding.titleText.text = getNonNullString(2131951860)
        binding.searchInput.addTextChangedListener(GraphicTextWatcher(this))
        ViewAnimator.setSafeClickListener(binding.backButton, 400L, GraphicClickListener(this, 0))
        binding.menuButton.setOnClickListener(GraphicClickListener(this, 1))
        ViewAnimator.setSafeClickListener(binding.logoImage, 400L, GraphicActivityCallback(this, 1))
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))

        try {
            val responseData =
                MyApplication.instance?.graphicsResponseData?.getDataResponse("RESPONSE_GRAPHIC_CATEGORY_")

            // If no cached category response exists, the error path runs, and it may trigger a
            // fetch.
            if (responseData == null) {
                showNoInternetDialog()
            } else {
                val count = responseData.count
                contentList = ArrayList(
                    responseData.data
                )

                // The application's pendingList keeps the tabs in response order, before the saved
                // order is applied. The !! throws when the instance is null, and the outer catch
                // handles that.
                MyApplication.instance!!
                    .pendingList =
                    ArrayList(
                        responseData.data.map {
                            TabModel().apply {
                                tabName = it.name
                                tabId = it.id
                            }
                        }
                    )


                // Launched on the main dispatcher, so it runs after onCreate returns. It repeats
                // the steps of setCategories.
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        val totalList =
                            MyApplication.instance?.graphicsResponseData?.getIntegerList(
                                this@GraphicActivity
                            )

                        if (!totalList.isNullOrEmpty()) {
                            val mergedList =
                                mergeContentLists(contentList, totalList)
                            contentList.clear()
                            contentList.addAll(mergedList)
                        }

                        tabList = ArrayList(
                            contentList.map {
                                TabModel().apply {
                                    tabName = it.name
                                    tabId = it.id
                                }
                            }
                        )
                        // Skipped if a tabPosition value has already built the tabs.
                        if (pagerAdapter == null) {
                            setupTabs(
                                null,
                            )
                        }
                    } catch (e: Exception) {
                        // Failures are only logged, which leaves the screen without tabs.
                        e.printStackTrace()
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        loadBannerAd()
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        graphicViewModel
            .tabPosition
            .observe(
                this
            ) {
                // Each tabPosition value rebuilds the adapter and tabs and then jumps to that
                // page.
                setupTabs(
                    it
                )
            }
    }





    override fun onResume() {
        super.onResume()
        // Posted so the action runs after the tab layout handles its pending work.
        binding.tabLayout.post(DeferredUiAction(this, 0))
    }




    override fun onDestroy() {
        (application as MyApplication).lifecycleRegistry.removeObserver(observer as Observer<Any?>)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    fun findFragmentById(id: Int): GraphicFragment? {
        // Only fragments whose "id" argument matches are found; fragments without arguments never
        // match, and only the first match is returned.
        return supportFragmentManager.fragments
            .filterIsInstance<GraphicFragment>()
            .find { it.arguments?.getInt("id") == id }
    }

    // Connected through Wi-Fi, cellular or Ethernet.
    private fun hasInternet(): Boolean {
        val context = activity
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun loadBannerAd() {
        // The banner loads only when billing is inactive, the device is online and canShowAds is
        // true; every other case hides the header.
        if (!MyApplication.isBillingActive()) {

            if (hasInternet()) {
                if (canShowAds) {
                    MyApplication.instance!!
                        .admobUtils
                        .loadBannerAd(
                            binding.headerLayout,
                            getString(
                                R.string.banner_base_graphic
                            ),
                            false,
                            this
                        )
                } else {
                    binding.headerLayout.visibility = View.GONE
                }
            } else {
                binding.headerLayout.visibility = View.GONE
            }
        } else {
            binding.headerLayout.visibility = View.GONE
        }
    }

    fun showNoInternetDialog() {
        // With a connection, the panel is bound with false and the categories are requested again.
        // Without one, the panel is bound with true, and only while no categories are loaded.
        if (hasInternet()) {
            BaseActivity.bindAlertContent(
                errorBinding?.panel,
                false,
                R.drawable.ic_alert,
                getNonNullString(
                    R.string.no_internet_connection
                ),
                getNonNullString(
                    R.string.no_internet
                ),
                getNonNullString(
                    R.string.close
                )
            )
            graphicViewModel.getGraphicCategory()
        } else {
            if (contentList.isEmpty()) {
                BaseActivity.bindAlertContent(
                    errorBinding?.panel,
                    true,
                    R.drawable.ic_alert,
                    getNonNullString(
                        R.string.no_internet_connection
                    ),
                    getNonNullString(
                        R.string.no_internet
                    ),
                    getNonNullString(
                        R.string.close
                    )
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(data: PurchaseEventModel?) {
        // Null events and events that are not a successful purchase are ignored.
        if (data != null && data.isPurchaseSuccess) {
            data.purchaseData
                ?.let { purchase ->

                    PurchaseManager.purchaseStore
                        ?.savePurchase(
                            "CURRENT_PURCHASE",
                            purchase
                        )
                }
            // The loading dialog and the premium action run only while the activity is resumed;
            // events received in the background only refresh the banner.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showLoadingDialog(this)
                DrawableResources.sendAction(this, "ACTION_PREMIUM_PURCHASED")
            }
            // Runs again so the banner follows the billing state after the purchase.
            loadBannerAd()
        }
    }
}
