/*
 * Drives a collage editing screen. It gathers photo Uris from a share intent or from a picker's
 * "uris" extra, sizes a drawing area for the chosen aspect ratio into the static CanvasSizeHolder,
 * and turns the JSON of layoutItems[currentPosition] into a layout that binding.collageView fills
 * with the photos. Tool panels under the canvas slide in and out through showOptionPanel,
 * showBottomMenu and closeRatioPanel. Stickers placed in layoutStickerContainer are tracked
 * through the static PuzzleState (selected id, type, snap bounds), which dispatchEditorTouch and
 * updateElementBounds read. Purchases arrive as EventBus events and as broadcasts, and a purchase
 * can replay a ratio stored in pendingRatioIndex. Order matters: onCreate must fill imageUris
 * before the first onStart, and updateCanvasSize runs before loadCollageTemplate whenever the
 * ratio changes.
 */
package instagram.panocut.collage.activities


import instagram.garneno.collage.activities.GalleryActivityCollege
import instagram.garneno.collage.activities.initViewsBody
import android.app.ActivityManager
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.d0_2
import androidx.appcompat.app.y_2
import androidx.compose.animation.core.h1_2
import androidx.fragment.app.i0_2
import androidx.fragment.app.n0_2
import androidx.lifecycle.Lifecycle
import ob.BitmapBlender
import androidx.recyclerview.widget.d2_2
import bounds.ElementBounds
import de.TemplateItem
import app.clip.CollageRunnable
import instagram.panocut.adnetwork.AdListener
import com.oblavel.commons.billing.PurchaseEventModel
import compat.DrawableResources
import databinding.ActivityEdit1Binding
import dialogs.DialogBinding
import app.clip.LayoutModel
import app.clip.StickerView
import idgen.IdGenerator
import instagram.panocut.R
import instagram.panocut.activity.PreviewAdapter
import instagram.panocut.activity.MainActivity
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.adapter.MultiModeAdapter
import instagram.panocut.adapter.MultiViewAdapter
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.classes.ColorItem
import instagram.garneno.collage.adapter.MainFunctionAdapter
import instagram.panocut.customtextview.enums.ElementType
import instagram.panocut.enums.FeatureId
import instagram.panocut.filter.BlurItem
import instagram.panocut.model.MainFunctionItem
import instagram.panocut.model.FilterItem
import content.SelectableItem
import instagram.garneno.collage.adapter.GalleryAdapter
import instagram.garneno.collage.adapter.FilterAdapterCollage
import instagram.panocut.model.PatternItem
import instagram.panocut.utils.CanvasScale
import instagram.garneno.utils.showLoadingDialog
import com.oblavel.commons.billing.PurchaseManager
import instagram.panocut.utils.VisibilityAnimationListener
import instagram.panocut.utils.toolkitfilters.UnrealLutToolkit
import instagram.garneno.views.collage.CollageOperationView
import content.ContentItem2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.w1_2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.puzzle.view.MemoryConfig
import app.puzzle.view.PuzzlePieceView
import canvas.CanvasSizeHolder
import drawing.ImageExtras
import state.PuzzleState
import texts.TextItemStore

import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt

class Edit1Activity : BaseActivity() {
    var lastImageIndex: Int = 0
    /**
     * Width available to the canvas, set in onCreate to the screen width minus 60 dp. On a 1080 px
     * screen at density 3 it is 1080 - 180 = 900 px, and updateCanvasSize fits every ratio inside
     * it.
     */
    var canvasWidth: Int = 0
    /**
     * Used by applyPatternOverlay to blend a pattern into a bitmap; while it is null that method
     * returns its input unchanged.
     */
    var bitmapBlender: d2_2? = null
    /**
     * Picks the branch of showBottomMenu: true brings up the ratio menu, false the main menu.
     */
    var isBottomMenuShown = false
    /**
     * Set by openResult just before the result screen is started.
     */
    var resultPending = false
    lateinit var binding: ActivityEdit1Binding
    var loadingJob: w1_2? = null
    /**
     * The last dialog built by showMessageDialog. It is stored even when the activity was already
     * finishing and the dialog was not shown.
     */
    var currentDialog: Dialog? = null
    var canvasBitmap: Bitmap? = null
    /** Colour or pattern background being applied, turned a quarter further on each pick. */
    var backgroundBitmap: Bitmap? = null
    /**
     * Must be set before selectSubFunction or showOptionPanel run, since both dereference it with
     * !!.
     */
    var topAdapter: MultiViewAdapter? = null
    /**
     * Refreshed after a purchase. onPurchaseReceived also calls selectItem on it through !!, so it
     * must exist whenever pendingRatioIndex is set.
     */
    var collageAdapter: MainFunctionAdapter? = null
    var layoutAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>? = null
    var filterAdapter: MultiTypeAdapter? = null
    var patternAdapter: MultiModeAdapter? = null
    var blurAdapter: PreviewAdapter? = null
    var colorAdapter: MultiTypeAdapter? = null
    var lastOpenedIndex = 0
    var currentScale = 0f
    /**
     * Reset to 0 by selectPattern whenever the picked pattern position or category differs from
     * the previous pick.
     */
    var selectedFilterIndex = 0
    /**
     * The sticker whose selection border is shown; addSticker sets it and clearSelection drops it.
     */
    var selectedSticker: StickerView? = null
    /**
     * -1 means no tool panel or element is chosen; showOptionPanel(null) and openResult write that
     * value.
     */
    var selectedElementId = 0
    /**
     * Index into layoutItems of the template that loadCollageTemplate builds. It must stay inside
     * that list.
     */
    var currentPosition = 0
    var lastSelectedIndex = 0
    /**
     * Source photos in the order they were shared or picked. Entries can be null when a share
     * carried no readable Uri.
     */
    var imageUris: ArrayList<Uri?> = ArrayList()
    /**
     * Lets onStart build blurItems and the views once per activity instance, not on every return
     * to the foreground.
     */
    var isFirstStart: Boolean = true
    /**
     * Pieces of the layout shown before the current one. loadCollageTemplate reads their filter
     * and display matrix by index, so a template switch keeps each slot's edits.
     */
    var blurList: ArrayList<PuzzlePieceView> = ArrayList()
    /**
     * False when the screen was opened by a share intent; closeEditor then opens MainActivity
     * before finishing.
     */
    var launchedFromMain = true
    /**
     * One LUT processor shared by every applyFilterToBitmap call. Loading a LUT and processing are
     * two separate steps on it, which is why that method holds a lock.
     */
    val lutToolkit: UnrealLutToolkit = UnrealLutToolkit()
    val editorMutex = Mutex()
    /**
     * Ratio index chosen while a purchase was still needed; -1 means none. onPurchaseReceived
     * applies it after a successful purchase, and openPremiumScreen clears it.
     */
    var pendingRatioIndex = -1
    /**
     * One pair per entry of imageUris: the Uri's string form with 0. A null Uri becomes the text
     * "null".
     */
    val uriStrings: ArrayList<Pair<String, Int>> = ArrayList()
    /**
     * Registered while the activity is being constructed, because result launchers have to be
     * registered before the activity reaches STARTED.
     */
    val galleryLauncher = registerForActivityResult(n0_2(3), instagram.garneno.collage.activities.ResultCallback(this, 0))
    /**
     * Added to the back dispatcher in onCreate with this activity as lifecycle owner, so it is
     * removed when the activity is destroyed.
     */
    val backCallback = i0_2(this, 18)
    /**
     * runWithAd and showInterstitial compare their key with backKey; any other key, saveKey
     * included, takes the save branch.
     */
    val backKey = "back"
    val saveKey = "save"
    val dialogHelper = d0_2(this, 19)
    var ratioItems: ArrayList<MainFunctionItem> = ArrayList()
    /**
     * Aspect ratios offered to the user. selectedRatioIndex and pendingRatioIndex index it, and
     * its ratioW and ratioH feed updateCanvasSize and the result screen's "ratio" extra.
     */
    var mainFunctionItems: ArrayList<MainFunctionItem> = ArrayList()
    /**
     * Templates. Each item carries a JSON object whose "data" member loadCollageTemplate parses,
     * plus premium and new flags for the badges.
     */
    var layoutItems: ArrayList<TemplateItem> = ArrayList()
    /**
     * Looked up by filterName in applyFilterToBitmap; a name missing here leaves the bitmap
     * unfiltered.
     */
    var filterItems: ArrayList<FilterItem> = ArrayList()
    /** Items of the collage tools list (size, shapes, colours, textures...). */
    val collageItems: ArrayList<SelectableItem> = ArrayList()
    /**
     * Refreshed by setSelectedBlurItem after it rewrites the selection marks of collageItems.
     */
    var collageItemAdapter: GalleryAdapter? = null
    var collageSelectAdapter: FilterAdapterCollage? = null
    /** A template change asked for before the layout list existed; applied once it does. */
    var hasPendingState = false
    var defaultTextSize = 0f
    /**
     * One unselected entry per photo, added on the first onStart in imageUris order.
     */
    val blurItems: ArrayList<BlurItem> = ArrayList()
    /**
     * Filled by loadColors: first a selected entry with id -1 and an empty colour string, then one
     * entry per colour with ids counting from 1.
     */
    val backgroundColors: ArrayList<ColorItem> = ArrayList()
    /**
     * Filled by loadColors with the same colours and ids as backgroundColors, but only the first
     * colour is marked as the default.
     */
    val colorItemsList: ArrayList<ColorItem> = ArrayList()
    /**
     * Registered in onCreate for three actions and unregistered in onDestroy. Registration comes
     * before any early return of onCreate, so the pair always matches.
     */
    val purchaseReceiver = y_2(this, 24)
    var currentText = ""
    /**
     * Sent to the result screen as the "serverId" extra by openResult.
     */
    var featureId: FeatureId = FeatureId.COLLAGE
    var gridSpan = 2
    val permissionLauncher = registerForActivityResult(n0_2(4), instagram.garneno.collage.activities.ResultCallback(this, 1))
    var defaultFontSize = 12f
    /**
     * Pattern position and category of the last selectPattern call. The -1 and empty start values
     * make the first pick count as a change.
     */
    var lastFilterId: Int = -1
    var lastCategory: String = ""
    /**
     * Index into mainFunctionItems read by closeRatioPanel and openResult. It starts at 5, so that
     * list needs at least six entries before either of them runs.
     */
    var selectedRatioIndex = 5
    var defaultPadding = 10
    var defaultMargin = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = ActivityEdit1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backCallback)

        // Clears the shared image Uri that MemoryConfig may still hold from an earlier screen.
        MemoryConfig.imageUri = null
        // EventBus refuses a second registration of the same subscriber, and onPurchaseReceived is
        // delivered only while this object is registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.applyThemeBackground(true)
        // The three broadcast actions handled by purchaseReceiver.
        val filter = IntentFilter().apply {
            addAction("ACTION_FINISH")
            addAction("ACTION_PREMIUM_PURCHASED")
            addAction("CLOSE_SELECTION_COLLAGE")
        }
        DrawableResources.registerReceiver(this, purchaseReceiver, filter)

        // There are three ways in: several shared images, one shared image, or the picker's "uris"
        // string list. Only the two share paths clear launchedFromMain.
        if (intent?.action == Intent.ACTION_SEND_MULTIPLE && intent.type?.startsWith("image/") == true) {
            launchedFromMain = false
            val sharedUris = ArrayList<Uri?>()
            val streamExtras = intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
            if (streamExtras != null) {
                // Each stream extra is cast to Uri; a Parcelable of another type throws
                // ClassCastException here.
                for (uri1 in streamExtras) {
                    sharedUris.add(uri1 as Uri?)
                }
            }
            // Only the first 20 shared images are kept; sharing 25 leaves 20 in imageUris.
            imageUris.addAll(sharedUris.take(20))
        } else if (intent?.action == Intent.ACTION_SEND && intent.type?.startsWith("image/") == true) {
            launchedFromMain = false
            val sharedIntent = intent
            // From API 33 the typed extra accessor is used. Before that, a stream extra that is
            // not a Uri becomes null, and a null entry is added.
            val imageUri: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                androidx.activity.q_2.z(sharedIntent) as Parcelable?
            } else {
                @Suppress("DEPRECATION")
                sharedIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
            }
            imageUris.add(imageUri as Uri?)
        } else {
            // Without the extra, onCreate stops here. The receiver and back callback are already
            // set, but ads, canvas size and listeners are not. imageUris stays empty, so the first
            // onStart finishes the activity.
            if (intent.getStringArrayListExtra("uris") == null) {
                return
            }
            // The picker sends the chosen images as strings; its static selection is cleared when it closes.
            imageUris = ArrayList(intent.getStringArrayListExtra("uris")!!.map { Uri.parse(it) })
            // An empty list shows a toast, reopens the picker for up to 20 photos with the
            // one-picture flag off, and finishes this screen.
            if (imageUris.size == 0) {
                Toast.makeText(this, R.string.invalid_file_selected, Toast.LENGTH_LONG).show()
                val intent = Intent(this, GalleryActivityCollege::class.java)
                intent.putExtra("start_activity_key", 102)
                intent.putExtra(
                    MyApplication.instance!!.onepicMarker,
                    false
                )
                intent.putExtra("max_select_pic_key", 20)
                startActivity(intent)
                finish()
            }
        }

        imageUris.forEach { uri ->
            uri.toString().let { uriString ->
                val pair = Pair(uriString, 0)
                uriStrings.add(pair)
            }
        }

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is set only
        // while billing is not active and is cleared otherwise.
        if (!MyApplication.isBillingActive()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        MemoryConfig.imageCount = imageUris.size
        canvasWidth =
            resources.displayMetrics.widthPixels -
                    (60f * Resources.getSystem().displayMetrics.density).toInt()
        // Starts with a 4:5 portrait canvas; with canvasWidth 900 that is 900 by 1125 px on a tall
        // enough screen.
        updateCanvasSize(4f, 5f)
        currentPosition = 0
        // The banner area is shown and filled only while billing is not active.
        if (!MyApplication.isBillingActive()) {
            binding.layoutAds.visibility = View.VISIBLE
            MyApplication.instance!!.admobUtils
                .loadBannerAd(
                    binding.layoutAds,
                    getString(R.string.small_native_unit_id_collage),
                    true,
                    this@Edit1Activity
                )
        } else {
            binding.layoutAds.visibility = View.GONE
        }

        // loadCollageTemplate casts the loading listener back to EditActivityCallbacks and reads
        // this activity from it, so this registration must keep that type.
        binding.collageView.setCollageLoadingListener(EditActivityCallbacks(this, 1))
        binding.collageView.setSelectedEditListener(EditActivityCallbacks(this, 0))
        binding.imageViewClose.setOnClickListener(instagram.garneno.collage.activities.EditClickListener(this, 14))
        binding.buttonSave.setOnClickListener(instagram.garneno.collage.activities.EditClickListener(this, 16))

        try {
            // The try only sees failures raised while the coroutine is being started; loadColors
            // catches its own errors.
            launch(Dispatchers.Main) {
                loadColors(this@Edit1Activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // recreate rebuilds the activity, so onCreate reads the intent set just before; without
        // setIntent the old intent would be read again.
        setIntent(intent)
        recreate()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and the flag limits this setup to the
        // first one.
        if (isFirstStart) {
            // Reached when no onCreate path added a photo, for example after the early return
            // taken when "uris" is missing.
            if (imageUris.size == 0) {
                finish()
                return
            }
            for (i in 0..imageUris.size - 1) {
                blurItems.add(BlurItem(false, imageUris[i]))
            }
            // The lists, panels and the first template are set up once, on the first start.
            isFirstStart = false
            initViewsBody()
        }
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Only without active billing: the day count since OFFER_START_TIME decides between
        // preloading two interstitials and the dialog setup below.
        if (!MyApplication.isBillingActive()) {
            val startTime = getStoreUserData().getLong("OFFER_START_TIME")
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - startTime
            // Day 1 covers up to 86,400,000 ms (24 hours) after the offer start. Example: 30 hours
            // is 108,000,000 ms, which falls in day 2, so both interstitials are preloaded.
            val currentDay = when {
                timeDiff <= 86400000L -> 1
                timeDiff <= 172800000L -> 2
                timeDiff <= 259200000L -> 3
                else -> 4
            }
            if (currentDay <= 2) {
                MyApplication.instance!!.admobUtils
                    .loadInterstitialAd(resources.getString(R.string.inter_id_collage))
                MyApplication.instance!!.admobUtils
                    .loadInterstitialAd(resources.getString(R.string.inter_id_all_app_save))
            } else {
                dialogHelper.B(
                    BitmapBlender(),
                    getString(R.string.exit_message)
                )
                dialogHelper.B(
                    BitmapBlender(),
                    getString(R.string.exit_message_save)
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // This only requests collection and finalization; the runtime may ignore both.
        System.gc()
        System.runFinalization()
    }

    override fun onRestart() {
        super.onRestart()
        System.gc()
        System.runFinalization()
    }

    override fun onDestroy() {
        // Bitmaps are released before the view goes away: each piece loses its image, the
        // background bitmap is dropped and drawing caches are freed.
        val view: CollageOperationView = binding.collageView
        val puzzleLayout = view.getPuzzle()
        if (puzzleLayout != null) {
            for (pos in puzzleLayout.hintGroups) {
                pos.getmBitmap()
                pos.setImageBitmap(null)
            }
        }
        view.backgroundBitmap = null
        view.collageView.destroyDrawingCache()
        view.destroyDrawingCache()
        // snapTargets lives in the static PuzzleState and would outlast this activity if left
        // filled.
        PuzzleState.snapTargets.clear()
        // Matches the registration made in onCreate.
        unregisterReceiver(purchaseReceiver)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread. Only successful purchases are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(model: PurchaseEventModel?) {
        // Null events and failed purchases are ignored.
        if (model != null && model.isPurchaseSuccess) {
            val purchase = model.purchaseData
            if (purchase != null) {
                // The purchase is stored under "CURRENT_PURCHASE" first, and only then is the
                // current purchase cleared.
                PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", purchase)
                PurchaseManager.purchaseStore?.clearCurrentPurchase()
            }
            // The loading dialog is shown only while the activity is at least resumed.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showLoadingDialog(this)
            }
            // Every option list is redrawn after the purchase, and the banner area is hidden.
            colorAdapter?.notifyDataSetChanged()
            filterAdapter?.notifyDataSetChanged()
            patternAdapter?.notifyDataSetChanged()
            layoutAdapter?.notifyDataSetChanged()
            collageAdapter?.notifyDataSetChanged()
            binding.layoutAds.visibility = View.GONE
            // Replays the ratio pick that waited for the purchase. It selects the ratio in the
            // list, resizes the canvas, rebuilds the template, posts a layout update 1 ms later
            // and scrolls the ratio list. Example: pendingRatioIndex 2 sets selectedRatioIndex to
            // 2 and sizes the canvas from mainFunctionItems[2].
            val ratioIndex = pendingRatioIndex
            if (ratioIndex != -1) {
                selectedRatioIndex = ratioIndex
                collageAdapter!!.selectItem(selectedRatioIndex)
                updateCanvasSize(
                    mainFunctionItems[pendingRatioIndex].ratioW.toFloat(),
                    mainFunctionItems[pendingRatioIndex].ratioH.toFloat()
                )
                loadCollageTemplate()
                Handler(Looper.getMainLooper()).postDelayed(instagram.garneno.collage.activities.LayoutUpdateTask(this, 0), 1)
                binding.recyclerRatio.k0(pendingRatioIndex)
            }
        }
    }

    fun closeEditor() {
        // When opened by a share, MainActivity is started before this screen finishes.
        if (!launchedFromMain) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finishAfterTransition()
    }

    fun showBottomMenu() {
        // Both branches slide the bottom panel in when it is hidden. Afterwards any visible
        // spacing, ratio, background or filter option panel slides out, so the branch only decides
        // which menu row shows.
        try {
            // Ratio mode disables all eight menu buttons first. The layout pair is re-enabled only
            // when the main menu and the bottom panel are both visible.
            if (isBottomMenuShown) {
                binding.imgMenuLayout.isEnabled = false
                binding.textMenuLayout.isEnabled = false
                binding.imgMenuBorder.isEnabled = false
                binding.textMenuBorder.isEnabled = false
                binding.imgMenuBackground.isEnabled = false
                binding.textMenuBackground.isEnabled = false
                binding.imgMenuFilter.isEnabled = false
                binding.textMenuFilter.isEnabled = false
                if (binding.layoutMainMenu.visibility == View.VISIBLE) {
                    binding.imgMenuLayout.isEnabled = true
                    binding.textMenuLayout.isEnabled = true
                }
                // This reads the bottom panel's visibility before the slide-in below starts, so a
                // hidden panel also hides the main menu.
                if (binding.layoutBottomPanel.visibility != View.VISIBLE) {
                    binding.layoutMainMenu.visibility = View.GONE
                    binding.imgMenuLayout.isEnabled = false
                    binding.textMenuLayout.isEnabled = false
                }
                val activity = activity
                val view = binding.layoutBottomPanel
                if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
                    view.setEnabled(true)
                    view.setClickable(true)
                    view.setFocusable(true)
                    val slideIn = AnimationUtils.loadAnimation(
                        activity,
                        R.anim.slide_in_bottom
                    )
                    slideIn.setAnimationListener(VisibilityAnimationListener(view, 1))
                    view.startAnimation(slideIn)
                }
                binding.layoutRatioMenu.visibility = View.VISIBLE
                // The layout update runs 100 ms later, after the visibility changes above have
                // been made.
                Handler(Looper.getMainLooper()).postDelayed(instagram.garneno.collage.activities.LayoutUpdateTask(this, 7), 100)
            } else {
                // Main-menu mode hides the ratio menu and leaves the menu buttons enabled or
                // disabled as they were.
                binding.layoutRatioMenu.visibility = View.GONE
                if (binding.layoutBottomPanel.visibility != View.VISIBLE) {
                    val activity = activity
                    val view = binding.layoutBottomPanel
                    if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
                        view.setEnabled(true)
                        view.setClickable(true)
                        view.setFocusable(true)
                        val slideIn = AnimationUtils.loadAnimation(
                            activity,
                            R.anim.slide_in_bottom
                        )
                        slideIn.setAnimationListener(VisibilityAnimationListener(view, 1))
                        view.startAnimation(slideIn)
                    }
                }
                binding.layoutMainMenu.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed(instagram.garneno.collage.activities.LayoutUpdateTask(this, 8), 100)
            }
            // Each visible option panel is set enabled and clickable while its slide-out animation
            // plays.
            if (binding.layoutSpacingOptions.visibility == View.VISIBLE) {
                val activity = activity
                val view = binding.layoutSpacingOptions
                if (view.getVisibility() == View.VISIBLE) {
                    view.setEnabled(true)
                    view.setClickable(true)
                    view.setFocusable(true)
                    val slideOut = AnimationUtils.loadAnimation(
                        activity,
                        R.anim.slide_out_bottom
                    )
                    slideOut.setAnimationListener(VisibilityAnimationListener(view, 0))
                    view.startAnimation(slideOut)
                }
            }
            if (binding.layoutRatioOptions.visibility == View.VISIBLE) {
                val activity = activity
                val view = binding.layoutRatioOptions
                if (view.getVisibility() == View.VISIBLE) {
                    view.setEnabled(true)
                    view.setClickable(true)
                    view.setFocusable(true)
                    val slideOut = AnimationUtils.loadAnimation(
                        activity,
                        R.anim.slide_out_bottom
                    )
                    slideOut.setAnimationListener(VisibilityAnimationListener(view, 0))
                    view.startAnimation(slideOut)
                }
            }
            if (binding.layoutBackgroundOptions.visibility == View.VISIBLE) {
                val activity = activity
                val view = binding.layoutBackgroundOptions
                if (view.getVisibility() == View.VISIBLE) {
                    view.setEnabled(true)
                    view.setClickable(true)
                    view.setFocusable(true)
                    val slideOut = AnimationUtils.loadAnimation(
                        activity,
                        R.anim.slide_out_bottom
                    )
                    slideOut.setAnimationListener(VisibilityAnimationListener(view, 0))
                    view.startAnimation(slideOut)
                }
            }
            if (binding.layoutFilterOptions.visibility == View.VISIBLE) {
                val activity = activity
                val view = binding.layoutFilterOptions
                if (view.getVisibility() == View.VISIBLE) {
                    view.setEnabled(true)
                    view.setClickable(true)
                    view.setFocusable(true)
                    val slideOut = AnimationUtils.loadAnimation(
                        activity,
                        R.anim.slide_out_bottom
                    )
                    slideOut.setAnimationListener(VisibilityAnimationListener(view, 0))
                    view.startAnimation(slideOut)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openPremiumScreen() {
        try {
            // Clears any waiting ratio, so a purchase made from here does not apply an earlier
            // ratio pick.
            pendingRatioIndex = -1
            checkOfferState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeRatioPanel() {
        try {
            // Closes the ratio options. The background panel slides out, the canvas returns to the
            // size of selectedRatioIndex, a layout update is posted 1 ms later, the ratio panel
            // slides out and no top function stays marked.
            if (binding.layoutBackgroundOptions.visibility == View.VISIBLE) {
                val activity = activity
                val view = binding.layoutBackgroundOptions
                if (view.getVisibility() == View.VISIBLE) {
                    view.setEnabled(true)
                    view.setClickable(true)
                    view.setFocusable(true)
                    val slideOut = AnimationUtils.loadAnimation(
                        activity,
                        R.anim.slide_out_bottom
                    )
                    slideOut.setAnimationListener(VisibilityAnimationListener(view, 0))
                    view.startAnimation(slideOut)
                }
            }
            if (binding.layoutBackgroundOptions.visibility == View.VISIBLE) {
                val activity = activity
                val view = binding.layoutBackgroundOptions
                if (view.getVisibility() == View.VISIBLE) {
                    view.setEnabled(true)
                    view.setClickable(true)
                    view.setFocusable(true)
                    val slideOut = AnimationUtils.loadAnimation(
                        activity,
                        R.anim.slide_out_bottom
                    )
                    slideOut.setAnimationListener(VisibilityAnimationListener(view, 0))
                    view.startAnimation(slideOut)
                }
            }
            // Uses selectedRatioIndex, not pendingRatioIndex, so a ratio still waiting on a
            // purchase is not applied.
            updateCanvasSize(
                mainFunctionItems[selectedRatioIndex].ratioW.toFloat(),
                mainFunctionItems[selectedRatioIndex].ratioH.toFloat()
            )
            Handler(Looper.getMainLooper()).postDelayed(instagram.garneno.collage.activities.LayoutUpdateTask(this, 3), 1)
            if (binding.layoutRatioOptions.visibility == View.VISIBLE) {
                val activity = activity
                val view = binding.layoutRatioOptions
                if (view.getVisibility() == View.VISIBLE) {
                    view.setEnabled(true)
                    view.setClickable(true)
                    view.setFocusable(true)
                    val slideOut = AnimationUtils.loadAnimation(
                        activity,
                        R.anim.slide_out_bottom
                    )
                    slideOut.setAnimationListener(VisibilityAnimationListener(view, 0))
                    view.startAnimation(slideOut)
                }
            }
            topAdapter?.selectFunction(-1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the canvas size for a ratio into CanvasSizeHolder. Square and landscape ratios use the
     * full canvasWidth. Portrait ratios are fitted inside canvasWidth and the screen height minus
     * 153 dp.
     */
    fun updateCanvasSize(
        ratioWidth: Float,
        ratioHeight: Float
    ) {
        // A 0:0 ratio leaves the CanvasSizeHolder dimensions as they were. Only a stack trace is
        // logged, and diy mode is turned off.
        if (ratioWidth == ratioHeight && ratioWidth == 0f) {
            try {
                throw NullPointerException()
            } catch (e: Exception) {
                e.printStackTrace()
                binding.collageView.setIsdiyeditor(false)
                val width = CanvasSizeHolder.canvasWidth
                sqrt((CanvasSizeHolder.canvasHeight * width / (width * width)).toDouble())
                binding.collageView.setIsdiyeditor(false)
            }
        } else if (ratioWidth == ratioHeight) {
            // Square ratio: both sides equal canvasWidth, for example 900 by 900.
            CanvasSizeHolder.canvasWidth = canvasWidth.toFloat()
            CanvasSizeHolder.canvasHeight = CanvasSizeHolder.canvasWidth
            // CanvasSizeHolder.instance is rebuilt after the new size in every branch except the
            // 0:0 one.
            val application1: Application? = this.application
            if (application1 != null) {
                CanvasSizeHolder.instance = CanvasSizeHolder(application1)
            }
        } else if (ratioWidth < ratioHeight) {
            // Portrait ratio: h is the screen height minus 153 dp, rounded. If h*w/h exceeds
            // canvasWidth, the width is capped and the height follows the ratio; otherwise the
            // height is h. Example at 2340 px tall, density 3, canvasWidth 900: h = 1881. 4:5
            // gives 1504.8 > 900, so the canvas is 900 by 1125. 1:3 gives 627, so it is 627 by
            // 1881.
            val width = canvasWidth
            val h: Int =
                this.baseContext.resources.displayMetrics.heightPixels - (153 * this.baseContext.resources.displayMetrics.density + 0.5f).toInt()
            val maxW = if ((h * ratioWidth / ratioHeight) > width) {
                width.toFloat()
            } else {
                (h * ratioWidth / ratioHeight).toInt().toFloat()
            }
            val maxH = if ((h * ratioWidth / ratioHeight) > width) {
                (width * ratioHeight / ratioWidth).toInt().toFloat()
            } else {
                h.toFloat()
            }
            CanvasSizeHolder.canvasWidth = maxW
            CanvasSizeHolder.canvasHeight = maxH
            val application1: Application? = this.application
            if (application1 != null) {
                CanvasSizeHolder.instance = CanvasSizeHolder(application1)
            }
        } else {
            // Landscape ratio: full canvasWidth, with the height truncated to the ratio; 16:9 at
            // width 900 gives 506.
            CanvasSizeHolder.canvasWidth = canvasWidth.toFloat()
            val maxH = ((canvasWidth * ratioHeight / ratioWidth)).toInt().toFloat()
            CanvasSizeHolder.canvasHeight = maxH
            val application1: Application? = this.application
            if (application1 != null) {
                CanvasSizeHolder.instance = CanvasSizeHolder(application1)
            }
        }
        val width = CanvasSizeHolder.canvasWidth
        sqrt((CanvasSizeHolder.canvasHeight * width / (width * width)).toDouble())
    }

    fun disableMenuItems() {
        try {
            // A layout update is posted only while the main panel is not visible.
            if (binding.layoutMainPanel.visibility != View.VISIBLE) {
                Handler(Looper.getMainLooper()).postDelayed(instagram.garneno.collage.activities.LayoutUpdateTask(this, 2), 100)
            }
            binding.imgIndicatorFilter.visibility = View.GONE
            binding.imgMenuLayout.isEnabled = false
            binding.textMenuLayout.isEnabled = false
            binding.imgMenuBorder.isEnabled = false
            binding.textMenuBorder.isEnabled = false
            binding.imgMenuBackground.isEnabled = false
            binding.textMenuBackground.isEnabled = false
            binding.imgMenuFilter.isEnabled = false
            binding.textMenuFilter.isEnabled = false
            // Closing every panel through showOptionPanel(null) also resets selectedElementId and
            // clears the top selection marks.
            showOptionPanel(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the loading row of the collage while its photos are decoded.
     */
    fun showLoader(owner: Edit1Activity) {
        // Works on the given owner's binding; loadCollageTemplate passes the owner it reads from
        // the loading listener.
        owner.binding.collageView.progressLayout.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.collageView.progressLayout.visibility = View.GONE
    }

    /**
     * Every piece has its photo: saving and the main panel are allowed again.
     */
    fun onCollageLoaded() {
        hideLoader()
        // Undoes the three changes loadCollageTemplate makes before a first decode: loader shown,
        // save disabled, main panel invisible.
        binding.buttonSave.isEnabled = true
        binding.layoutMainPanel.visibility = View.VISIBLE
    }

    /**
     * A template change asked for before the layout list existed: its entry is marked now.
     */
    fun applyPendingState() {
        colorAdapter?.setSelectedPosition(currentPosition)
    }

    /**
     * Marks entry index of the collage tools row (0 is the background photo slot) as the chosen one.
     */
    fun setSelectedBlurItem(index: Int) {
        // An index outside the list clears every mark.
        collageItems.forEachIndexed { i, item -> item.selected = i == index }
        collageItemAdapter?.notifyDataSetChanged()
    }

    /**
     * The bitmap filtered with the LUT named filterName; the normal filter or an unknown name
     * leaves it as it is.
     */
    fun applyFilterToBitmap(filterName: String, source: Bitmap): Bitmap {
        val item = filterItems.firstOrNull { it.filterName == filterName }
        // Both a name missing from filterItems and a name equal to string resource 2131951869
        // return source itself, not a copy.
        if (item == null || filterName == getString(2131951869)) {
            return source
        }
        // Loading the LUT and processing run under one lock on the shared lutToolkit, so a
        // concurrent call cannot switch the LUT between the two steps.
        return synchronized(lutToolkit) {
            lutToolkit.loadLutCollage(this, item)
            lutToolkit.process(source)
        }
    }

    fun clearSelection() {
        // With the static selection reset, dispatchEditorTouch forwards touches to no element
        // until another one is chosen.
        PuzzleState.selectedId = -1
        PuzzleState.currentType = ElementType.NONE
        val sticker: View? = selectedSticker
        if (sticker != null) {
            // The old sticker is redrawn before the reference to it is dropped.
            sticker.invalidate()
            selectedSticker = null
        }
        updateSelectionBorder(null, false)
    }

    fun loadCollageTemplate() {
        binding.collageView.setIsdiyeditor(false)
        // The pieces of the layout about to be replaced are kept in blurList before setPuzzle
        // swaps it. The reuse branch below copies their filter and matrix by index.
        if (binding.collageView.getPuzzle() != null && binding.collageView.getPuzzle()!!.hintGroups != null) {
            blurList = binding.collageView.getPuzzle()!!.hintGroups
        }

        // currentPosition must be a valid index into layoutItems. An empty list throws here,
        // before anything is parsed.
        val item = layoutItems[currentPosition]

        binding.imageViewPremiumBadge.visibility = if (item.isPremium) View.VISIBLE else View.GONE
        binding.imageViewNewBadge.visibility = if (item.isNew) View.VISIBLE else View.GONE
        val factory = h1_2(application as Application)
        val puzzle = factory.e as LayoutModel
        // A null json throws here, outside the try, so nothing is parsed or set.
        val e: JSONObject = item.json!!
        // Only JSONException is caught. A missing required key such as "data", "rect", "name" or
        // "position" stops parsing at that point, yet the partly filled layout is still set on the
        // view below.
        try {
            val jsonObject1 = e.getJSONObject("data")
            val noPuzzleExtras = jsonObject1.isNull("puzzle_extras")

            val mApplication = factory.b as Application?

            if (!noPuzzleExtras) {
                // The extras are only validated here; their values are not used.
                val jsonObject = jsonObject1.getJSONObject("puzzle_extras")
                if (!jsonObject.isNull("blur_background")) {
                    jsonObject.getBoolean("blur_background")
                }
                if (!jsonObject.isNull("blur_image_number")) {
                    jsonObject.getInt("blur_image_number")
                }
                if (!jsonObject.isNull("circular")) {
                    jsonObject.getBoolean("circular")
                }
                if (!jsonObject.isNull("isImageBackground")) {
                    jsonObject.getBoolean("isImageBackground")
                }
                jsonObject.isNull("imageName")
                if (!jsonObject.isNull("shadowSelected")) {
                    jsonObject.getBoolean("shadowSelected")
                }
                if (!jsonObject.isNull("isMaskImage") && jsonObject.getBoolean("isMaskImage")) {
                    jsonObject.isNull("isMaskImage")
                }
                if (!jsonObject.isNull("isoverlap")) {
                    jsonObject.getBoolean("isoverlap")
                }
                jsonObject.isNull("scaleWH")
                if (mApplication != null) {
                    CanvasSizeHolder.instance = CanvasSizeHolder(mApplication)
                }
            } else {
                if (mApplication != null) {
                    CanvasSizeHolder.instance = CanvasSizeHolder(mApplication)
                }
            }

            // Each "position" array is read into four ints as left, top, right, bottom. Fewer than
            // four values leave zeros; more than four throw ArrayIndexOutOfBoundsException, which
            // this catch does not handle. For public lines, a missing border_from_y means false
            // and a missing border_min or border_max means -1. Example: {"position":[0,0,100,10]}
            // gives Rect(0,0,100,10), false, -1, -1.
            if (!jsonObject1.isNull("public_lines")) {
                val lineArray1 = jsonObject1.getJSONArray("public_lines")
                for (j in 0..<lineArray1.length()) {
                    val object2 = lineArray1.getJSONObject(j)
                    val name = object2.getString("name")
                    val arr2 = object2.getJSONArray("position")
                    val arr = IntArray(4)
                    for (k in 0..<arr2.length()) {
                        arr[k] = arr2.getInt(k)
                    }
                    val rect = Rect(arr[0], arr[1], arr[2], arr[3])
                    val b = !object2.isNull("border_from_y") && object2.getBoolean("border_from_y")
                    val min = if (!object2.isNull("border_min")) object2.getInt("border_min").toFloat() else -1f
                    val max = if (!object2.isNull("border_max")) object2.getInt("border_max").toFloat() else -1f
                    factory.e(name, rect, b, min, max)
                }
            }

            // Private lines carry only a name and a rectangle.
            if (!jsonObject1.isNull("private_lines")) {
                val lineArray3 = jsonObject1.getJSONArray("private_lines")
                for (m in 0..<lineArray3.length()) {
                    val object4 = lineArray3.getJSONObject(m)
                    val name = object4.getString("name")
                    val position = object4.getJSONArray("position")
                    val arr = IntArray(4)
                    for (k in 0..<position.length()) {
                        arr[k] = position.getInt(k)
                    }
                    val rect = Rect(arr[0], arr[1], arr[2], arr[3])
                    factory.d(rect, name)
                }
            }

            // "rect" is required. Each of its entries becomes one piece with its own ImageExtras.
            val rectArray = jsonObject1.getJSONArray("rect")
            var k = 0
            while (k < rectArray.length()) {
                val rectObj = rectArray.getJSONObject(k)
                val name = rectObj.getString("name")
                val arr2 = rectObj.getJSONArray("position")
                val arr = IntArray(4)
                for (i in 0..<arr2.length()) {
                    arr[i] = arr2.getInt(i)
                }
                val rect = Rect(arr[0], arr[1], arr[2], arr[3])
                // The flip flags are only read, which checks their type; their values are not
                // kept.
                if (!rectObj.isNull("flip_horizontal")) {
                    rectObj.getBoolean("flip_horizontal")
                }
                if (!rectObj.isNull("flip_vertical")) {
                    rectObj.getBoolean("flip_vertical")
                }
                // "image" is a 1-based photo number, -1 when absent; the ordering loop below uses
                // it.
                val image = if (!rectObj.isNull("image")) rectObj.getInt("image") else -1
                val circular = if (!rectObj.isNull("circular")) rectObj.getBoolean("circular") else false
                val isMaskLayout = !rectObj.isNull("isMaskLayout") && rectObj.getBoolean("isMaskLayout")
                val isPathMask = !rectObj.isNull("PathMaskFlag") && rectObj.getBoolean("PathMaskFlag")
                val pathMaskType = if (!rectObj.isNull("PathMaskType")) rectObj.getString("PathMaskType") else null
                val pathMaskData = if (!rectObj.isNull("PathMaskData")) rectObj.getString("PathMaskData") else null
                val imObj = ImageExtras()
                imObj.imageIndex = -1
                // Mask data is kept only when isMaskLayout is true and maskImagePath is present.
                if (isMaskLayout && !rectObj.isNull("maskImagePath")) {
                    imObj.isMaskLayout = true
                    imObj.maskImagePath = rectObj.getString("maskImagePath")
                }
                // PathMaskFlag marks the piece as custom and copies PathMaskType and PathMaskData,
                // each null when absent.
                if (isPathMask) {
                    imObj.isCustom = true
                    imObj.shapeType = pathMaskType
                    imObj.jsonData = pathMaskData
                }
                val lineOrder = if (!rectObj.isNull("line_order")) rectObj.getString("line_order") else null

                if (!rectObj.isNull("change_line")) {
                    imObj.lineChanges = rectObj.getJSONArray("change_line")
                }

                if (!rectObj.isNull("positionType")) {
                    imObj.gravity = rectObj.getString("positionType")
                }

                if (lineOrder != null) {
                    imObj.lineNames = lineOrder
                }

                if (!rectObj.isNull("padding_orientation")) {
                    imObj.paddingOrientations = rectObj.getJSONArray("padding_orientation")
                }
                imObj.imageIndex = image
                // The piece's "circular" flag is stored as addContentInfo.
                imObj.addContentInfo = circular
                factory.c(name, rect, imObj)

                k++
            }

            // Optional stickers give a name, a rectangle and a "sticker_path".
            if (!jsonObject1.isNull("stickers")) {
                val stickerArray = jsonObject1.getJSONArray("stickers")
                for (k in 0..<stickerArray.length()) {
                    val obj = stickerArray.getJSONObject(k)
                    val name = obj.getString("name")
                    val pos = obj.getJSONArray("position")
                    val arr = IntArray(4)
                    for (i in 0..<pos.length()) {
                        arr[i] = pos.getInt(i)
                    }
                    val rect = Rect(arr[0], arr[1], arr[2], arr[3])
                    factory.f(name, rect, obj.getString("sticker_path"))
                }
            }

            if (!jsonObject1.isNull("horizontal_control")) {
                val hArray = jsonObject1.getJSONArray("horizontal_control")
                for (k in 0..<hArray.length()) {
                    val obj = hArray.getJSONObject(k)
                    val name = obj.getString("name")
                    val pos = obj.getJSONArray("position")
                    val arr = IntArray(4)
                    for (i in 0..<pos.length()) {
                        arr[i] = pos.getInt(i)
                    }
                    factory.b(Rect(arr[0], arr[1], arr[2], arr[3]), name)
                }
            }

            if (!jsonObject1.isNull("vertical_control")) {
                val vArray = jsonObject1.getJSONArray("vertical_control")
                for (k in 0..<vArray.length()) {
                    val obj = vArray.getJSONObject(k)
                    val name = obj.getString("name")
                    val pos = obj.getJSONArray("position")
                    val arr = IntArray(4)
                    for (i in 0..<pos.length()) {
                        arr[i] = pos.getInt(i)
                    }
                    factory.i(Rect(arr[0], arr[1], arr[2], arr[3]), name)
                }
            }

            // Tilt controls require a "name" but pass "line_name" along with the rectangle.
            if (!jsonObject1.isNull("tilt_control")) {
                val tArray = jsonObject1.getJSONArray("tilt_control")
                for (k in 0..<tArray.length()) {
                    val obj = tArray.getJSONObject(k)
                    obj.getString("name")
                    val pos = obj.getJSONArray("position")
                    val arr = IntArray(4)
                    for (i in 0..<pos.length()) {
                        arr[i] = pos.getInt(i)
                    }
                    factory.g(Rect(arr[0], arr[1], arr[2], arr[3]), obj.getString("line_name"))
                }
            }

            // Bindings list the piece names on each side of a line: "top_rect" and "bottom_rect"
            // for horizontal ones, "left_rect" and "right_rect" for vertical ones.
            if (!jsonObject1.isNull("horizontal_binding")) {
                val hbArray = jsonObject1.getJSONArray("horizontal_binding")
                for (k in 0..<hbArray.length()) {
                    val obj = hbArray.getJSONObject(k)
                    val name = obj.getString("name")
                    val topRect = ArrayList<String>()
                    val topRectArray = obj.getJSONArray("top_rect")
                    for (i in 0..<topRectArray.length()) topRect.add(topRectArray.getString(i))

                    val bottomRect = ArrayList<String>()
                    val bottomRectArray = obj.getJSONArray("bottom_rect")
                    for (i in 0..<bottomRectArray.length()) bottomRect.add(bottomRectArray.getString(i))
                    factory.a(name, topRect, bottomRect)
                }
            }

            if (!jsonObject1.isNull("vertical_binding")) {
                val vbArray = jsonObject1.getJSONArray("vertical_binding")
                for (k in 0..<vbArray.length()) {
                    val obj = vbArray.getJSONObject(k)
                    val name = obj.getString("name")
                    val leftRect = ArrayList<String>()
                    val leftRectArray = obj.getJSONArray("left_rect")
                    for (i in 0..<leftRectArray.length()) leftRect.add(leftRectArray.getString(i))

                    val rightRect = ArrayList<String>()
                    val rightRectArray = obj.getJSONArray("right_rect")
                    for (i in 0..<rightRectArray.length()) rightRect.add(rightRectArray.getString(i))
                    factory.h(name, leftRect, rightRect)
                }
            }
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }

        puzzle.offset = factory.a
        binding.collageView.setPuzzle(puzzle)

        // Text items left from the previous template are dropped.
        val textItems = TextItemStore.items
        if (textItems.size != 0) {
            textItems.clear()
        }

        val collageView = binding.collageView
        val uris = imageUris
        val previousPieces = blurList
        uris.clone()
        val pieceBounds = RectF()
        for (piece in collageView.getPuzzle()!!.hintGroups) {
            pieceBounds.set(piece.locationRect)
            max(pieceBounds.width(), pieceBounds.height())
        }
        if (collageView.getPuzzle()!!.hintGroups.size <= 3) {
            val context: Context? = MyApplication.instance?.appContext
            (context!!.getSystemService("activity") as ActivityManager).memoryClass
            Math.round(1980 * 0.7f)
        } else if (collageView.getPuzzle()!!.hintGroups.size == 4) {
            val context: Context? = MyApplication.instance?.appContext
            (context!!.getSystemService("activity") as ActivityManager).memoryClass
            Math.round(1980 * 0.85f)
        } else {
            val context: Context? = MyApplication.instance?.appContext
            (context!!.getSystemService("activity") as ActivityManager).memoryClass
        }

        // Uris in the order the template's pieces ask for them.
        val orderedUris = ArrayList<Uri?>()
        // A piece with an "image" number uses that photo and leaves the running index alone. A
        // piece without one takes the running index and advances it. Example with photos [A,B,C]
        // and pieces whose image is absent, 3, absent: piece 1 takes A (index 0 to 1), piece 2
        // takes C (index stays 1), piece 3 takes B. An "image" of 0 counts as absent.
        var index = 0
        for (piece in collageView.getPuzzle()!!.hintGroups) {
            val imageIndex = piece.imageExtras!!.imageIndex - 1
            val nextIndex: Int
            if (imageIndex < 0) {
                nextIndex = index + 1
            } else {
                nextIndex = index
                index = imageIndex
            }
            // A photo number beyond imageUris adds nothing, so orderedUris can be shorter than the
            // piece list.
            if (index < uris.size) {
                orderedUris.add(uris[index])
            }
            pieceBounds.set(piece.locationRect)
            val maxSide = max(pieceBounds.width(), pieceBounds.height())
            // Size hint from the longer side squared, times 4 * 1.2 / 1024, never below 250. A 300
            // by 200 piece gives 300*300*4/1024*1.2 = 421. A 100 by 100 piece gives 46, which is
            // raised to 250.
            val imageSize = (max(pieceBounds.width(), pieceBounds.height()) * maxSide * 4.0f / 1024.0f * 1.2f).toInt()
            piece.imageSize = imageSize
            if (imageSize < 250) {
                piece.imageSize = 250
            }
            index = nextIndex
        }

        collageView.progressLayout.visibility = View.VISIBLE
        // With no decoded photos yet, the loader is shown, saving and the main panel are blocked,
        // and every piece is decoded from orderedUris. Otherwise the decoded bitmaps are reused
        // and only the filters are reapplied.
        if (collageView.loadedBitmaps == null) {
            collageView.loadedBitmaps = ArrayList()
            val listener = collageView.loadingListener
            if (listener != null) {
                // Assumes the listener is the EditActivityCallbacks set in onCreate, with this activity
                // as owner. Any other listener type throws ClassCastException here.
                val owner = (listener as EditActivityCallbacks).activity as Edit1Activity
                owner.showLoader(owner)
                owner.binding.buttonSave.isEnabled = false
                owner.binding.layoutMainPanel.visibility = View.INVISIBLE
            }
            collageView.progressLayout.visibility = View.VISIBLE
            collageView.loadLayoutImages(0, 0, collageView.getPuzzle()!!.hintGroups, orderedUris)
        } else {
            val pieces = collageView.getPuzzle()!!.hintGroups
            for (i in 0..<pieces.size) {
                val piece = pieces[i]
                // A piece that already has a Uri looks for the decoded bitmap with the same Uri
                // object. === compares references, so an equal Uri held in another object does not
                // match.
                if (piece.oriImageUri != null) {
                    for (loaded in collageView.loadedBitmaps!!) {
                        if (loaded.uri === piece.oriImageUri) {
                            piece.bitwithuri = loaded
                            // Piece i takes the filter and display matrix of the earlier piece at
                            // index i. Without such a piece it gets the filter named by resource
                            // 2131951869 and an identity matrix.
                            if (i < previousPieces.size) {
                                ApplyFilterTask(
                                    collageView,
                                    previousPieces[i].gpuFilterType,
                                    loaded.bitmap,
                                    piece,
                                    previousPieces[i].getDisplayMatrix()
                                ).execute()
                                break
                            }
                            ApplyFilterTask(
                                collageView,
                                collageView.context.getString(2131951869),
                                loaded.bitmap,
                                piece,
                                Matrix()
                            ).execute()
                            break
                        }
                    }
                } else {
                    // A piece without a Uri gets orderedUris[i], wrapping round when there are
                    // fewer photos: with three photos, piece index 3 takes orderedUris[0].
                    if (i < orderedUris.size) {
                        piece.oriImageUri = orderedUris[i]
                    } else {
                        piece.oriImageUri = orderedUris[i % orderedUris.size]
                    }
                    piece.order = i
                    for (loaded in collageView.loadedBitmaps!!) {
                        if (loaded.uri === orderedUris[i]) {
                            if (i < previousPieces.size) {
                                ApplyFilterTask(
                                    collageView,
                                    previousPieces[i].gpuFilterType,
                                    loaded.bitmap,
                                    piece,
                                    previousPieces[i].getDisplayMatrix()
                                ).execute()
                            } else {
                                ApplyFilterTask(
                                    collageView,
                                    collageView.context.getString(2131951869),
                                    loaded.bitmap,
                                    piece,
                                    Matrix()
                                ).execute()
                            }
                            piece.bitwithuri = loaded
                            break
                        }
                    }
                }
                collageView.collageView.post(CollageRunnable(collageView.collageView, 1))
                // Each piece is shown again, and any animation running on it is cleared.
                piece.visibility = View.VISIBLE
                piece.clearAnimation()
            }
        }

        Handler(Looper.getMainLooper()).postDelayed(androidx.activity.o_2(item, 11, this), 10)
    }

    /**
     * Exactly one item ends up selected. A position outside the list leaves none selected.
     * Requires topAdapter.
     */
    fun selectSubFunction(position: Int) {
        val adapter = topAdapter!!
        for ((index, item) in (adapter.items as ArrayList<MainFunctionItem>).withIndex()) {
            item.isSelected = index == position
        }

        topAdapter?.notifyDataSetChanged()
    }

    fun showOptionPanel(selectedElement: View?) {
        try {
            // The panel equal to selectedElement slides in if hidden, and every other visible
            // panel slides out, so null closes all five.
            val panels = listOf(
                binding.layoutFilterOptions,
                binding.layoutBackgroundOptions,
                binding.layoutSpacingOptions,
                binding.layoutRatioOptions,
                binding.layoutBottomPanel
            )
            // The top bar is hidden while the editor overlay is visible.
            binding.layoutTopBar.visibility =
                if (binding.layoutEditorOverlay.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            for (view in panels) {
                if (view == selectedElement) {
                    // The filter and background panels also slide in their extra row.
                    if (selectedElement == binding.layoutFilterOptions) {
                        val activity = activity
                        val extraPanel = binding.layoutFilterExtra
                        if (extraPanel.getVisibility() == View.GONE || extraPanel.getVisibility() == View.INVISIBLE) {
                            extraPanel.isEnabled = true
                            extraPanel.isClickable = true
                            extraPanel.isFocusable = true
                            val slideIn = AnimationUtils.loadAnimation(
                                activity,
                                R.anim.slide_in_bottom
                            )
                            slideIn.setAnimationListener(VisibilityAnimationListener(extraPanel, 1))
                            extraPanel.startAnimation(slideIn)
                        }
                    }
                    if (selectedElement == binding.layoutBackgroundOptions) {
                        val activity = activity
                        val extraPanel = binding.layoutBackgroundExtra
                        if (extraPanel.getVisibility() == View.GONE || extraPanel.getVisibility() == View.INVISIBLE) {
                            extraPanel.isEnabled = true
                            extraPanel.isClickable = true
                            extraPanel.isFocusable = true
                            val slideIn = AnimationUtils.loadAnimation(
                                activity,
                                R.anim.slide_in_bottom
                            )
                            slideIn.setAnimationListener(VisibilityAnimationListener(extraPanel, 1))
                            extraPanel.startAnimation(slideIn)
                        }
                    }
                    val activity = activity
                    if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
                        view.setEnabled(true)
                        view.isClickable = true
                        view.isFocusable = true
                        val slideIn = AnimationUtils.loadAnimation(
                            activity,
                            R.anim.slide_in_bottom
                        )
                        slideIn.setAnimationListener(VisibilityAnimationListener(view, 1))
                        view.startAnimation(slideIn)
                    }
                } else {
                    val activity = activity
                    if (view.getVisibility() == View.VISIBLE) {
                        view.setEnabled(true)
                        view.isClickable = true
                        view.isFocusable = true
                        val slideOut =
                            AnimationUtils.loadAnimation(
                                activity,
                                R.anim.slide_out_bottom
                            )
                        slideOut.setAnimationListener(VisibilityAnimationListener(view, 0))
                        view.startAnimation(slideOut)
                    }
                }
            }
            Handler(Looper.getMainLooper()).postDelayed(androidx.activity.o_2(this, 12, selectedElement), 100)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs even if the body failed. topAdapter must be set, or this throws out of
            // the finally block.
            if (selectedElement == null) {
                // With no panel chosen, both extra rows are hidden at once, without animation.
                selectedElementId = -1
                binding.layoutFilterExtra.visibility = View.GONE
                binding.layoutBackgroundExtra.visibility = View.GONE
            }
            // The selection marks are cleared here, but the adapter is not notified.
            for ((_, item) in (topAdapter!!.items as ArrayList<MainFunctionItem>).withIndex()) {
                item.isSelected = false
            }
        }
    }

    /**
     * pos must be a valid index into the pattern items, or the lookup below throws.
     */
    fun selectPattern(pos: Int) {
        val adapter = patternAdapter
        if (adapter != null) {
            adapter.selectedIndex = pos
        }
        if (adapter != null) {
            val patternItems = adapter.items
            val category: String? = if (patternItems != null) (patternItems[pos] as PatternItem?)?.category else null
            // A missing item list or category is stored as the string "null" through toString.
            adapter.selectedCategory = category.toString()
        }

        if (lastFilterId != pos || lastCategory != patternAdapter?.selectedCategory) {
            lastFilterId = pos
            lastCategory = patternAdapter?.selectedCategory.toString()
            selectedFilterIndex = 0
        }
        // The display options are dropped and ImageLoadTask loads pattern pos. The colour list and
        // the blur previews lose their marks, so only the pattern shows as chosen.
        binding.collageView.displayOptions = null
        instagram.garneno.collage.activities.ImageLoadTask(pos, 1, this).execute()
        patternAdapter?.notifyDataSetChanged()
        val colors = filterAdapter
        if (colors != null) {
            colors.selectedPosition = -1
        }
        colors?.notifyDataSetChanged()
        val blur = blurAdapter
        if (blur != null) {
            for (item in blur.items) {
                item as BlurItem
                item.isSelected = false
            }
            blur.notifyDataSetChanged()
        }
    }

    fun updateSelectionBorder(view: View?, z: Boolean) {
        try {
            // z alone sets the border's visibility; with a null view nothing else changes.
            binding.selectedViewBorderUI.visibility = if (z) View.VISIBLE else View.GONE
            if (view != null) {
                // For stickers other than the background, the border is the sticker's size plus 10
                // dp, centred on its mapped centre with 5 dp on each side, and turned by the
                // negated currentRotation. Example at density 3: a 200 by 100 sticker centred at
                // (400,300) gets a 230 by 130 border at x = canvas.x + 300 - 15.
                if (view is StickerView && view.elementType != ElementType.BACKGROUND) {
                    val rotation: Float = -view.currentRotation
                    val currentSize = view.getCurrentSize()
                    val w: Float = currentSize[0]
                    val h: Float = currentSize[1]
                    val pf = PointF()
                    pf.set(view.mappedCenter)
                    val px: Float = pf.x
                    val py: Float = pf.y

                    val w1: Int = w.roundToInt() + (Resources.getSystem().displayMetrics.density * 10f).roundToInt()
                    val h1: Int = h.roundToInt() + (10f * Resources.getSystem().displayMetrics.density).roundToInt()
                    val params = FrameLayout.LayoutParams(w1, h1)
                    binding.selectedViewBorderUI.layoutParams = params
                    binding.selectedViewBorderUI.x = binding.layoutCanvas.x + (px - currentSize[0] / 2) -
                            (Resources.getSystem().displayMetrics.density * 5f).roundToInt()
                    binding.selectedViewBorderUI.y = binding.layoutCanvas.y + (py - currentSize[1] / 2) -
                            (5f * Resources.getSystem().displayMetrics.density).roundToInt()
                    binding.selectedViewBorderUI.rotation = rotation
                    // The corner icons are hidden when either side is under 80 px.
                    if (w < 80f || h < 80f) {
                        binding.imageViewRightTopIcon.visibility = View.GONE
                        binding.imageViewRightTopIconWhite.visibility = View.GONE
                    } else {
                        binding.imageViewRightTopIcon.visibility = View.VISIBLE
                        binding.imageViewRightTopIconWhite.visibility = if (view.showWhiteIcon) View.VISIBLE else View.GONE
                    }
                } else {
                    // Other views get a fixed 8 px margin (16 px larger in all) measured from the
                    // sticker container's origin, with no density scaling.
                    binding.imageViewRightTopIcon.visibility = View.GONE
                    val width = (view.width + 16)
                    val height = (view.height + 16)
                    val params = FrameLayout.LayoutParams(width, height)
                    binding.selectedViewBorderUI.layoutParams = params
                    binding.selectedViewBorderUI.x = binding.layoutStickerContainer.x + view.x - 8f
                    binding.selectedViewBorderUI.y = binding.layoutStickerContainer.y + view.y - 8f
                    binding.selectedViewBorderUI.rotation = view.rotation
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun runWithAd(key: String, action: () -> Unit) {
        try {
            val preference = getStoreUserData()
            // With active billing and a Wi-Fi, cellular or Ethernet network, the action runs at
            // once and the method returns. Without a network, or without billing, it goes on to
            // the time check.
            if (MyApplication.isBillingActive()) {
                val connectivityManager = activity.getSystemService("connectivity") as? ConnectivityManager
                connectivityManager?.let {
                    val activeNetwork = it.activeNetwork
                    val networkCapabilities = it.getNetworkCapabilities(activeNetwork)

                    val isConnected = networkCapabilities?.let { capabilities ->
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    } ?: false

                    if (isConnected) {
                        action.invoke()
                        return
                    }
                }
            }
            val startTime = preference.getLong("OFFER_START_TIME")
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - startTime
            // True whenever at most 172,800,000 ms (48 hours) have passed since the offer start;
            // the interstitial then runs first and the action after it.
            if (timeDiff <= 86400000L || timeDiff <= 172800000L) {
                showInterstitial(key) { action.invoke() }
            } else {
                // After that window, a dialog is shown with the back or save message chosen by
                // key, and the action is handed to it.
                dialogHelper.D(
                    EditActivityCallbacks(action, 9),
                    getString(
                        if (key == backKey) R.string.exit_message
                        else R.string.exit_message_save
                    )
                )
            }
        } catch (exception: Exception) {
            // Any failure runs the action directly, so the step is not lost.
            action.invoke()
        }
    }

    fun showInterstitial(key: String, onDone: () -> Unit) {
        try {
            // The back key uses the inter_id_all_app_save unit, and every other key uses
            // inter_id_collage.
            val adUnitId: String = if (key == backKey) {
                resources.getString(R.string.inter_id_all_app_save)
            } else {
                resources.getString(R.string.inter_id_collage)
            }
            // Closing or failing to show the interstitial runs onDone, once, and drops the listener.
            MyApplication.instance!!.admobUtils.adListener = object : AdListener {
                override fun onAdLoaded() {}

                override fun onAdFailed() {
                    MyApplication.instance!!.admobUtils.adListener = null
                    onDone.invoke()
                }

                override fun onAdClosed() {
                    MyApplication.instance!!.admobUtils.adListener = null
                    onDone.invoke()
                }
            }
            // Without a loaded ad, onDone runs at once. The listener is dropped first, so a later
            // event cannot run onDone again.
            if (MyApplication.instance!!.admobUtils.isLoaded) {
                MyApplication.instance!!.admobUtils.showInterstitialAd(this, adUnitId)
            } else {
                MyApplication.instance!!.admobUtils.adListener = null
                onDone.invoke()
            }
        } catch (e: Exception) {
            // A failure also clears the listener and runs onDone.
            e.printStackTrace()
            MyApplication.instance!!.admobUtils.adListener = null
            onDone.invoke()
        }
    }

    fun updateElementBounds() {
        // A new map replaces the static one, so entries for removed stickers do not survive.
        PuzzleState.snapTargets = HashMap()
        val container: ViewGroup = binding.layoutStickerContainer
        val childCount: Int = container.childCount
        for (i in 0..<childCount) {
            val childAt: View = container.getChildAt(i)
            if (childAt is StickerView && childAt.elementType != ElementType.BACKGROUND) {
                // Android matrix values: [0] scale x, [1] skew x, [2] translate x, [3] skew y, [4]
                // scale y, [5] translate y. A point maps to x = v0*px + v1*py + v2 and y = v3*px +
                // v4*py + v5. mBitmap must be non-null.
                val values = FloatArray(9)
                childAt.bitmapMatrix.getValues(values)
                var rotation = -childAt.currentRotation
                // Rotation is brought into the range 0 to 360; for example -30 becomes 330.
                if (rotation < 0.0f) {
                    rotation += 360f
                }
                // Corners of the bitmap mapped through the sticker matrix.
                val x1 = values[1] * 0.0f + values[0] * 0.0f + values[2]
                val y1 = values[4] * 0.0f + values[3] * 0.0f + values[5]

                // Point 1 is the bitmap's top-left (0,0), 2 its top-right (width,0), 3 its
                // bottom-left (0,height) and 4 its bottom-right.
                val x2 = values[1] * 0.0f + values[0] * childAt.mBitmap!!.width + values[2]
                val y2 = values[4] * 0.0f + values[3] * childAt.mBitmap!!.width + values[5]

                val x3 = values[1] * childAt.mBitmap!!.height + values[0] * 0.0f + values[2]
                val y3 = values[4] * childAt.mBitmap!!.height + values[3] * 0.0f + values[5]

                val x4 = values[1] * childAt.mBitmap!!.height + values[0] * childAt.mBitmap!!.width + values[2]
                val y4 = values[4] * childAt.mBitmap!!.height + values[3] * childAt.mBitmap!!.width + values[5]

                // Each quarter turn picks which mapped corner supplies each edge. Boundary angles
                // take the earlier branch, so exactly 90 uses the 0 to 90 choice. At 0 degrees,
                // left is x3, right x2, top y1 and bottom y4.
                val angle = rotation.toDouble()
                val left = if (0.0 <= angle && angle <= 90.0) x3
                else if (90.0 <= angle && angle <= 180.0) x4
                else if (180.0 <= angle && angle <= 270.0) x2
                else x1
                val right = if (0.0 <= angle && angle <= 90.0) x2
                else if (90.0 <= angle && angle <= 180.0) x1
                else if (180.0 <= angle && angle <= 270.0) x3
                else x4
                val top = if (0.0 <= angle && angle <= 90.0) y1
                else if (90.0 <= angle && angle <= 180.0) y3
                else if (180.0 <= angle && angle <= 270.0) y4
                else y2
                val bottom = if (0.0 <= angle && angle <= 90.0) y4
                else if (90.0 <= angle && angle <= 180.0) y2
                else if (180.0 <= angle && angle <= 270.0) y1
                else y3

                // Keyed by view id, so the id generated in addSticker identifies the entry.
                PuzzleState.snapTargets.put(
                    childAt.id,
                    ElementBounds(left, top, right, bottom, childAt.elementType, childAt)
                )
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_POSITION = 0

        /**
         * Lists and panels are ready: the template at currentPosition is loaded with the photos.
         */
        @JvmStatic
        fun onViewsInitialized(activity: Edit1Activity) {
            activity.loadCollageTemplate()
        }

        @JvmStatic
        fun executeSaveTask(context: Edit1Activity) {
            EditorTask(context, 1).execute()
        }

        @JvmStatic
        fun applyPatternOverlay(activity: Edit1Activity, categoryName: String, inputBitmap: Bitmap?): Bitmap? {
            var resultBitmap: Bitmap? = inputBitmap
            try {
                // A category containing the localized "none" text, in any case, or an empty
                // category returns the input unchanged.
                if (!categoryName.contains(activity.getString(R.string.none), ignoreCase = true) && categoryName.isNotEmpty()) {
                    val resources =
                        activity.resources
                    // The drawable is looked up by the category lowercased in the default locale,
                    // resolving the id at run time.
                    val backgroundBitmap =
                        BitmapFactory.decodeResource(
                            resources,
                            activity.resources.getIdentifier(
                                categoryName.lowercase(Locale.getDefault()),
                                "drawable",
                                activity.packageName
                            )
                        )
                    val blender = activity.bitmapBlender
                    // With no blender the input comes back unchanged. Any exception, including a
                    // null decoded bitmap or a null input meeting !!, returns null instead.
                    if (blender != null) {
                        resultBitmap = blender.b(resultBitmap!!, backgroundBitmap!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resultBitmap = null
            }
            return resultBitmap
        }

        @JvmStatic
        fun loadColors(activity: Edit1Activity) {
            val e: ArrayList<ColorItem> = activity.backgroundColors
            try {
                // Leading entry with id -1, marked selected, with no colour.
                e.add(ColorItem(-1, true, ""))
                val colorArray =
                    activity.resources.getIntArray(R.array.color_group4)
                // Ids start at 1, and only the first colour is marked as the default in
                // colorItemsList. toHexString gives "ffff0000" for opaque red, which is stored as
                // "#ffff0000", a form Color.parseColor accepts.
                for ((index, rawColor) in colorArray.withIndex()) {
                    val id = index + 1
                    val isDefault = index == 0
                    val hex16 = Integer.toHexString(rawColor)
                    val colorHex16 =
                        if (hex16.startsWith("#")) {
                            hex16
                        } else {
                            "#$hex16"
                        }
                    activity.colorItemsList.add(ColorItem(id, isDefault, colorHex16))
                    val hex = Integer.toHexString(rawColor)
                    val colorHex =
                        if (hex.startsWith("#")) {
                            hex
                        } else {
                            "#$hex"
                        }
                    // backgroundColors entries added here are never marked selected.
                    e.add(ColorItem(id, false, colorHex))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        @JvmStatic
        fun openResult(activity: Edit1Activity, outputPath: String) {
            try {
                activity.hideLoader()
                activity.selectedElementId = -1
                activity.resultPending = true
                // The ratio extra is the two sides as floats joined by a colon, for example
                // "4.0:5.0".
                activity
                    .startActivity(
                        Intent(activity.activity, CollageResultActivity::class.java)
                            .putExtra("savedPath", outputPath)
                            .putExtra("serverId", activity.featureId.value.toString())
                            .putExtra(
                                "ratio",
                                "${activity.mainFunctionItems[activity.selectedRatioIndex].ratioW.toFloat()}:${activity.mainFunctionItems[activity.selectedRatioIndex].ratioH.toFloat()}"
                            )
                    )
                // Zero animation ids switch off the transition.
                activity.overridePendingTransition(0, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun dispatchEditorTouch(activity: Edit1Activity, event: MotionEvent) {
            // Touches go to the element named by PuzzleState.selectedId and currentType inside
            // layoutStickerContainer. Before forwarding, a pointer going down or up on a sticker
            // turns its parent-touch flag on or off.
            when (event.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> when (PuzzleState.currentType) {
                    ElementType.TEXT -> {
                        if (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) != null
                            && event.pointerCount <= 2
                        ) {
                            // A text element cannot be handled by this editor.
                            throw ClassCastException()
                        }
                    }

                    ElementType.STICKER -> {
                        if (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) != null) {
                            (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) as StickerView)
                                .setParentTouch(false)
                        }
                    }

                    ElementType.COLLAGE -> {
                        if (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) != null) {
                            activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) as CollageOperationView
                        }
                    }

                    else -> {}
                }

                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> when (PuzzleState.currentType) {
                    ElementType.TEXT -> {
                        if (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) != null
                            && event.pointerCount <= 2
                        ) {
                            // A text element cannot be handled by this editor.
                            throw ClassCastException()
                        }
                    }

                    ElementType.STICKER -> {
                        if (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) != null) {
                            (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) as StickerView)
                                .setParentTouch(true)
                        }
                    }

                    ElementType.COLLAGE -> {
                        if (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) != null) {
                            activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) as CollageOperationView
                        }
                    }

                    else -> {}
                }
            }

            // Every event, not only down and up, is then forwarded. A view with that id but of
            // another type throws ClassCastException at the cast.
            when (PuzzleState.currentType) {
                ElementType.TEXT -> if (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) != null) {
                    // A text element cannot be handled by this editor.
                    throw ClassCastException()
                }

                ElementType.STICKER -> if (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) != null) {
                    (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) as StickerView).onTouchEvent(
                        event
                    )
                }

                ElementType.COLLAGE -> if (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) != null) {
                    (activity.binding.layoutStickerContainer.findViewById<View>(PuzzleState.selectedId) as CollageOperationView).onTouchEvent(
                        event
                    )
                }

                else -> {}
            }
        }

        @JvmStatic
        fun addSticker(
            activity: Edit1Activity,
            selectedListItem: StickerView,
            imageBitmap: Bitmap?,
            stickerData: ContentItem2
        ) {
            try {
                // The id is the current time plus a counter, so two stickers made in the same
                // millisecond still differ. toInt keeps only the low 32 bits, so ids can be
                // negative.
                selectedListItem.id = (System.currentTimeMillis() + IdGenerator.counter.incrementAndGet()).toInt()
                selectedListItem.stickerId = selectedListItem.id
                val verticalGuide = activity.binding.layoutVerticalGuide
                val horizontalGuide = activity.binding.layoutHorizontalGuide
                selectedListItem.leftGuide = verticalGuide
                selectedListItem.topGuide = horizontalGuide
                // Listener setup failures are caught on their own, so the sticker is still added.
                try {
                    selectedListItem.setOperationListener(EditActivityCallbacks(activity, 7))
                    selectedListItem.mEventCallbackListener = EditActivityCallbacks(
                        activity,
                        8
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                selectedListItem.layoutParams = layoutParams
                activity.binding.layoutStickerContainer.addView(selectedListItem)

                // Template coordinates are scaled from the source canvas to the target canvas:
                // with source width 1000 and target 900, x 100 becomes 90.
                val left = CanvasScale.targetWidth * stickerData.x.toFloat() / CanvasScale.sourceWidth
                val top = CanvasScale.targetHeight * stickerData.y.toFloat() / CanvasScale.sourceHeight
                val width = CanvasScale.targetWidth * stickerData.width.toFloat() / CanvasScale.sourceWidth
                val height = CanvasScale.targetHeight * stickerData.height.toFloat() / CanvasScale.sourceHeight
                selectedListItem.mIsclick = stickerData.locked
                StickerView.applyBitmap(
                    selectedListItem,
                    imageBitmap,
                    width.toInt(),
                    height.toInt(),
                    left.toInt(),
                    top.toInt()
                )
                // The previous selection is cleared and the panels closed before this sticker is
                // marked, since clearSelection resets PuzzleState.
                activity.clearSelection()
                activity.disableMenuItems()
                PuzzleState.currentType = ElementType.STICKER

                PuzzleState.selectedId = selectedListItem.id
                activity.selectedSticker = selectedListItem
                selectedListItem.invalidate()
                activity.updateSelectionBorder(activity.selectedSticker!!, true)
                // Snap bounds are recomputed so they include the new sticker.
                activity.updateElementBounds()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun createColorBitmap(colorCode: String): Bitmap {
            // A 100 by 100 solid square. Color.parseColor throws IllegalArgumentException on a
            // string it cannot parse, such as an empty one.
            val size = 100
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.setColor(Color.parseColor(colorCode))
            canvas.drawRect(0f, 0f, size.toFloat(), size.toFloat(), paint)
            return bitmap
        }

        @JvmStatic
        fun showMessageDialog(
            activity: Edit1Activity,
            title: String,
            body: String,
            bodySize: Float = 0f,
            leftText: String = "",
            rightText: String,
            rightClickListener: View.OnClickListener?,
            leftClickListener: View.OnClickListener? = null,
            context: Context?,
            cancelable: Boolean = true,
            customBody: CharSequence? = null,
            onDismiss: DialogInterface.OnDismissListener? = null,
            onCancel: DialogInterface.OnCancelListener? = null,
            backClickListener: DialogInterface.OnKeyListener? = null,
        ) {
            try {
                // A null context throws here and is caught, so no dialog is shown or stored.
                val dialog = Dialog(context!!, R.style.DialogImageNFile)
                val dialogBinding =
                    DialogBinding.inflate(LayoutInflater.from(context))
                val txtBody = dialogBinding.messageView
                val txtTitle = dialogBinding.titleView
                val cardLeft = dialogBinding.neutralButton
                val cardRight = dialogBinding.positiveButton
                val txtLeft = dialogBinding.negativeButton
                txtTitle.text = title
                txtBody.text = body
                // bodySize is taken as dp and converted to pixels; the default 0 gives a zero text
                // size.
                txtBody.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (bodySize * Resources.getSystem().displayMetrics.density).roundToInt().toFloat())
                txtLeft.text = leftText
                cardRight.text = rightText
                cardLeft.text = customBody
                // The title and the left and right buttons hide when their text is empty. The
                // neutral button and its space appear only with a non-empty customBody; the button
                // shows that text and gets no click listener.
                txtTitle.visibility =
                    if (title.isNotEmpty()) View.VISIBLE else View.GONE

                txtLeft.visibility = if (leftText.isNotEmpty()) View.VISIBLE else View.GONE
                cardRight.visibility = if (rightText.isNotEmpty()) View.VISIBLE else View.GONE
                dialogBinding.neutralSpace.visibility =
                    if (customBody != null && customBody.isNotEmpty()) View.VISIBLE else View.GONE
                cardLeft.visibility =
                    if (customBody != null && customBody.isNotEmpty()) View.VISIBLE else View.GONE

                dialog.setContentView(dialogBinding.root)
                txtLeft.setOnClickListener(leftClickListener)
                cardRight.setOnClickListener(rightClickListener)
                cardLeft.setOnClickListener(null)
                // Shown only while the activity is neither finishing nor destroyed. Cancelability
                // and the listeners are set after show.
                if (!activity.isFinishing && !activity.isDestroyed && !dialog.isShowing) {
                    dialog.show()
                }
                dialog.setCancelable(cancelable)
                dialog.setOnDismissListener(onDismiss)
                dialog.setOnCancelListener(onCancel)
                dialog.setOnKeyListener(backClickListener)
                // Stored even when the dialog was not shown.
                activity.currentDialog = dialog
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
