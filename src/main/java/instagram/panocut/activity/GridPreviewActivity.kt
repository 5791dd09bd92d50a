/*
 * Screen that shows the finished grid preview. It inflates activity_grid_preview and wraps its
 * views in gg_2. When billing is active it hides the view that is otherwise handed to the banner
 * loader; when billing is off and the network is up it loads a banner. The list shows
 * AppConfig.recentItems in three columns with a tinted spacing decoration. Glide loads
 * GridCropActivity.sharedBitmap into a BitmapLoadTarget, and both system back and the close view
 * end the activity with finish().
 */
package instagram.panocut.activity


import instagram.garneno.activity.BitmapLoadTarget
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import instagram.panocut.R
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.gg_2
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.GridSpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GridPreviewActivity : BaseActivity() {

    /**
     * Created in onCreate with three columns; the span count must match the 3 given to
     * GridSpacingItemDecoration.
     */
    private var layoutManager: GridLayoutManager? = null

    lateinit var mBinding: gg_2

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Enabled from the start, so system back goes to closeButtonListener instead of the default
     * handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeButtonListener()
        }
    }

    fun closeButtonListener() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_grid_preview, null, false)
        // Arguments are positional, so their order must match gg_2's constructor; each !! throws
        // if an id is missing from the layout.
        mBinding = gg_2(
            view, view.findViewById<View>(R.id.gridPreviewAdContainer)!!, view.findViewById<View>(R.id.gridPreviewClose)!!,
            view.findViewById<View>(R.id.gridPreviewImage)!!, view.findViewById<View>(R.id.gridPreviewList)!!,
            view.findViewById<View>(R.id.gridPreviewHeader)!!, view.findViewById<View>(R.id.gridPreviewTitle)!!,
            view.findViewById<View>(R.id.gridPreviewContent)!!, view.findViewById<View>(R.id.gridPreviewFooter)!!, 0
        ).also {
            setContentView(it.root)
            // Registered with the activity as lifecycle owner, so the callback is dropped when the
            // activity is destroyed.
            onBackPressedDispatcher.addCallback(this, backPressedCallback)
            it.applyThemeBackground(true)

            // With billing inactive and no network, the view stays visible and no banner is
            // requested.
            if (MyApplication.isBillingActive()) {
                it.y.visibility = View.GONE
            } else if (MyApplication.instance!!.isNetworkAvailable) {
                MyApplication.instance!!.admobUtils.loadBannerAd(
                    it.y as RelativeLayout,
                    getString(R.string.BANNER_grid_preview),
                    true,
                    this
                )
            }

            // Set up the number of items per row
            layoutManager = GridLayoutManager(this, 3)

            // Add GridSpacingItemDecoration
            val itemOffset = (Resources.getSystem().displayMetrics.density * 2).toInt()
            // Tests the night bits of uiMode to pick white5 on dark theme and black15 otherwise.
            val isNightMode = (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            val colorResId = if (isNightMode) R.color.white5 else R.color.black15
            val color = this.getColor(colorResId)
            // The offset is 2 dp converted with the system density, e.g. density 3.0 gives 6 px.
            val itemDecoration = GridSpacingItemDecoration(
                3,
                itemOffset,
                color
            )
            (it.I as RecyclerView).addItemDecoration(itemDecoration)

            // Set up RecyclerView layout manager and adapter
            (it.I as RecyclerView).layoutManager = layoutManager

            // Initialize adapter
            val adapter = PreviewAdapter(AppConfig.recentItems, this)
            (it.I as RecyclerView).adapter = adapter

            // The bitmap comes from a static field of GridCropActivity, so it has to be set there
            // before this screen opens.
            launch(Dispatchers.Main) {
                Glide.with(this@GridPreviewActivity)
                    .asBitmap()
                    .load(GridCropActivity.sharedBitmap)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.c))
                    .into(BitmapLoadTarget(this@GridPreviewActivity, 1))
            }

            // Set up click listeners for the close button
            it.G.setOnClickListener {
                finish()
            }
        }

    }
}
