/*
 * Lets the user load an image, lay a three-column grid of a chosen row count over it in a crop
 * view, and mark grid cells with a pattern or color before the result is saved. handleIntent
 * resolves the image into cropUri, setImageInFrame hands the loading and saving work to a
 * coroutine, and setGridFrame sizes the crop frame and tool list for the current row count. Much
 * of the state lives in the global AppConfig (selectedItems, columnCount, flags), which onCreate
 * seeds, onNewIntent resets and onDestroy restores. Dialogs built by showCustomDialog are kept in
 * loadingDialog so that onPause and button handlers can dismiss them. Ads and billing run through
 * updateAdVisibility, the EventBus purchase handler and showAdAndExit, which ends in exitScreen.
 */
package instagram.panocut.activity


import instagram.garneno.activity.GridCropCallbacks
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callback.AdLoadCallback
import compat.DrawableResources
import crop.CropTouchHandler
import app.garneno.layout.EditorBinding
import app.garneno.layout.FrameBinding
import app.garneno.layout.LabelBinding
import com.oblavel.commons.billing.PurchaseEventModel
import com.oblavel.commons.billing.PurchaseManager
import counter.AdCounter
import dialogs.DialogBinding
import dimens.DimensionUtils
import extensions.ViewAnimator
import instagram.garneno.activity.GridCropClickAction
import instagram.garneno.utils.showLoadingDialog
import instagram.panocut.R
import instagram.garneno.adapter.FilterAdapter
import instagram.panocut.adapter.MultiModeAdapter
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.adapter.MultiViewAdapter
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.garneno.cropmodule.CropLayout
import instagram.panocut.model.PatternColorData
import instagram.panocut.model.PatternItem
import instagram.panocut.model.FilterItem
import instagram.panocut.model.GridItem
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils
import instagram.panocut.utils.FreeStatusComparator
import instagram.panocut.utils.ItemCatalog
import instagram.panocut.utils.VisibilityAnimationListener
import instagram.panocut.views.circleimageview.CircleImageView
import java.io.File
import java.io.FileWriter
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import instagram.panocut.activity.setImageInFrame as setImageInFrameTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.ViewUtils

/**
 * Editor screen whose fields are read and written by the helper classes created here with `this`
 * (click listeners, permission callbacks, layout listeners), so many of them are public mutable
 * state rather than private.
 */
class GridCropActivity : BaseActivity() {

    /**
     * Source image. setGridFrame falls back to it when croppedBitmap is null and uses its size for
     * the frame proportions. Several ad and billing paths attach header layout listeners only once
     * it is non-null.
     */
    var panoramaBitmap: Bitmap? = null
    var isLoading: Boolean = false
    var isCropping = false
    var applyPatternToSelection: Boolean = true
    var mainAdapter: MultiViewAdapter? = null
    var showProgress: Boolean = true
    var isColorDirty = false
    var isFrameShown = false
    var isPreviewReady = false
    var isColorSelectionVisible: Boolean = false
    /**
     * Registered in onCreate for the "ACTION_GOTO_HOME" broadcast and unregistered in onDestroy.
     */
    val homeReceiver = androidx.appcompat.app.y_2(this, 15)
    /**
     * Both launchers are created as field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED. The integer tells the shared
     * PermissionResultCallback class which request answered.
     */
    val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 0))
    /**
     * Used by checkStoragePermission, which asks for only one permission per launch.
     */
    val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 1))
    /**
     * Despite the name, this holds the last dialog built by showCustomDialog. A new dialog
     * replaces the reference without dismissing the old one.
     */
    var loadingDialog: Dialog? = null
    var colorAdapter: MultiModeAdapter? = null
    var recyclerHelper: androidx.recyclerview.widget.d2_2? = null
    val frameItems: ArrayList<FilterItem> = ArrayList()
    var presetAdapter: FilterAdapter? = null
    var colorSelectionAdapter: MultiTypeAdapter? = null
    var gridSelectionAdapter: MultiTypeAdapter? = null
    var croppedBitmap: Bitmap? = null
    var selectedIndex = 0
    /**
     * Grid row count. setGridFrame sets it, and onCreate and onNewIntent reset it to 2.
     */
    var currentRows = 2
    /**
     * Reset to "3X2" by onNewIntent, together with colorAdapter index 1.
     */
    var currentRatio: String = "3X2"
    /**
     * Pattern given to each selected cell when fillPatternColors restores a selection.
     */
    var defaultColorPattern = AppConfig.typePattern
    /**
     * -1 means no color is chosen. It is cleared together with colorSelectionAdapter's
     * selectedPosition.
     */
    var selectedColorIndex = -1
    /**
     * Filled in onCreate with the gridName of every split-grid catalog item marked preSelected.
     * Nothing here removes duplicates, so it relies on onCreate running once per instance.
     */
    val preSelectedGrids: ArrayList<Any> = ArrayList()
    /**
     * When true, onResume repeats the storage permission check once and clears the flag first, so
     * the check runs at most once per time it is set.
     */
    var pendingStoragePermission = false
    lateinit var binding: EditorBinding
    var adManager: AdCounter? = null
    val adHandler = androidx.appcompat.app.d0_2(this, 19)
    /**
     * handleIntent sets this to false when the image arrives through ACTION_VIEW or ACTION_SEND.
     * exitScreen then starts MainActivity after finishing.
     */
    var showMainOnFinish: Boolean = true
    /**
     * From the KEY_CROP_URI extra this is treated as a file path (File(cropUri).exists()). From
     * VIEW or SEND intents it is a Uri string.
     */
    var cropUri: String? = null
    /**
     * Once true, handleIntent posts no further 500 ms retry from this instance.
     */
    var isRetryScheduled = false
    var gridItems: ArrayList<GridItem> = ArrayList()
    /**
     * Adapter positions follow the order produced by FreeStatusComparator(2), not the ids. Look
     * patterns up by id rather than assuming position id - 1.
     */
    val patternItems: ArrayList<PatternItem> = mutableListOf(
        PatternItem(
            1,
            false,
            "backPt1",
            true,
            R.drawable.bg_1
        ),
        PatternItem(2, false, "backPt2", isFree = false, R.drawable.bg_2),
        PatternItem(3, false, "backPt3", isFree = false, R.drawable.bg_3),
        PatternItem(4, false, "backPt4", isFree = false, R.drawable.bg_4),
        PatternItem(5, false, "backPt5", isFree = true, R.drawable.bg_5),
        PatternItem(6, false, "backPt6", isFree = false, R.drawable.bg_6),
        PatternItem(7, false, "backPt7", isFree = false, R.drawable.bg_7),
        PatternItem(8, false, "backPt8", isFree = false, R.drawable.bg_8),
        PatternItem(9, false, "backPt9", isFree = false, R.drawable.bg_9),
        PatternItem(10, false, "backPt10", isFree = false, R.drawable.bg_10),

        PatternItem(11, false, "backPt11", isFree = true, R.drawable.bg_11),
        PatternItem(12, false, "backPt12", isFree = false, R.drawable.bg_12),
        PatternItem(13, false, "backPt13", isFree = false, R.drawable.bg_13),
        PatternItem(14, false, "backPt14", isFree = false, R.drawable.bg_14),
        PatternItem(15, false, "backPt15", isFree = true, R.drawable.bg_15),
        PatternItem(16, false, "backPt16", isFree = false, R.drawable.bg_16),
        PatternItem(17, false, "backPt17", isFree = false, R.drawable.bg_17),
        PatternItem(18, false, "backPt18", isFree = false, R.drawable.bg_18),
        PatternItem(19, false, "backPt19", isFree = false, R.drawable.bg_19),
        PatternItem(20, false, "backPt20", isFree = false, R.drawable.bg_20),

        PatternItem(21, false, "backPt21", isFree = false, R.drawable.bg_21),
        PatternItem(22, false, "backPt22", isFree = false, R.drawable.bg_22),
        PatternItem(23, false, "backPt23", isFree = false, R.drawable.bg_23),
        PatternItem(24, false, "backPt24", isFree = false, R.drawable.bg_24),
        PatternItem(25, false, "backPt25", isFree = false, R.drawable.bg_25),
        PatternItem(26, false, "backPt26", isFree = false, R.drawable.bg_26),
        PatternItem(27, false, "backPt27", isFree = false, R.drawable.bg_27),
        PatternItem(28, false, "backPt28", isFree = false, R.drawable.bg_28),
        PatternItem(29, false, "backPt29", isFree = true, R.drawable.bg_29),
        PatternItem(30, false, "backPt30", isFree = true, R.drawable.bg_30),

        PatternItem(31, false, "backPt31", isFree = false, R.drawable.bg_31),
        PatternItem(32, false, "backPt32", isFree = true, R.drawable.bg_32),
        PatternItem(33, false, "backPt33", isFree = true, R.drawable.bg_33),
        PatternItem(34, false, "backPt34", isFree = false, R.drawable.bg_34),
        PatternItem(35, false, "backPt35", isFree = false, R.drawable.bg_35),
        PatternItem(36, false, "backPt36", isFree = false, R.drawable.bg_36),
        PatternItem(37, false, "backPt37", isFree = false, R.drawable.bg_37),
        PatternItem(38, false, "backPt38", isFree = false, R.drawable.bg_38),
        PatternItem(39, false, "backPt39", isFree = false, R.drawable.bg_39),
        PatternItem(40, false, "backPt40", isFree = false, R.drawable.bg_40),

        PatternItem(41, false, "backPt41", isFree = false, R.drawable.bg_41),
        PatternItem(42, false, "backPt42", isFree = false, R.drawable.bg_42),
        PatternItem(43, false, "backPt43", isFree = false, R.drawable.bg_43),
        PatternItem(44, false, "backPt44", isFree = false, R.drawable.bg_44),
        PatternItem(45, false, "backPt45", isFree = false, R.drawable.bg_45),
        PatternItem(46, false, "backPt46", isFree = false, R.drawable.bg_46),
        PatternItem(47, false, "backPt47", isFree = false, R.drawable.bg_47),
        PatternItem(48, false, "backPt48", isFree = true, R.drawable.bg_48),
        PatternItem(49, false, "backPt49", isFree = false, R.drawable.bg_49),
        PatternItem(50, false, "backPt50", isFree = true, R.drawable.bg_50)
    ).sortedWith(FreeStatusComparator(2)).toCollection(ArrayList())
    val colorItems: ArrayList<Any> = ArrayList()
    /**
     * Added to onBackPressedDispatcher in onCreate with this activity as lifecycle owner, so it is
     * removed automatically when the activity is destroyed.
     */
    val backCallback = androidx.fragment.app.i0_2(this, 5)

    companion object {
        // Kept in the companion object, so it outlives any single activity instance.
        var sharedBitmap: Bitmap? = null

        // Walks the tree depth-first and sets isEnabled on every descendant, but not on the
        // viewGroup passed in. For example, onNewIntent re-enables everything inside extraPanel
        // while extraPanel's own flag stays as it was.
        fun setChildrenEnabled(viewGroup: ViewGroup, enabled: Boolean) {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                child.isEnabled = enabled
                if (child is ViewGroup) {
                    setChildrenEnabled(child, enabled)
                }
            }
        }
    }

    /**
     * Builds a one- or two-button dialog. A button is shown only when its label is non-empty, and
     * the negative button is always hidden. textSize is not a font size: it is converted from dp
     * to px and passed as padding. Defaults: textSize 0, no neutral button, cancelable.
     */
    fun showCustomDialog(
        title: String,
        message: String,
        textSize: Float = 0f,
        buttonNav: String = "",
        buttonPos: String,
        onPositive: View.OnClickListener?,
        onNav: View.OnClickListener? = null,
        context: Context,
        cancelable: Boolean = true
    ) {
        // Any failure while inflating or showing is printed and swallowed. The caller gets no
        // dialog, and loadingDialog keeps its previous value.
        try {
            val dialog = Dialog(context, R.style.CenterTransparentAlertDialog)
            val dialogBinding = DialogBinding.inflate(LayoutInflater.from(context))

            val tvTitle = dialogBinding.titleView
            val tvMessage = dialogBinding.messageView
            val btnNegative = dialogBinding.negativeButton
            val btnPositive = dialogBinding.positiveButton
            val btnNav = dialogBinding.neutralButton

            tvTitle.text = title
            tvMessage.text = message
            // Example: showUpgradeDialog passes 32f, so DimensionUtils.dpToPx(32) rounded to an
            // Int goes to setHorizontalPadding. The default 0f gives 0.
            ViewUtils.setHorizontalPadding(tvMessage as AppCompatTextView, DimensionUtils.dpToPx(textSize).roundToInt())
            btnNav.text = buttonNav
            btnPositive.text = buttonPos
            btnNegative.text = ""

            // An empty title hides the title view instead of leaving a blank line.
            tvTitle.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
            btnNav.visibility = if (buttonNav.isNotEmpty()) {
                View.VISIBLE
            } else View.GONE
            btnPositive.visibility = if (buttonPos.isNotEmpty()) {
                View.VISIBLE
            } else View.GONE
            // The negative button and its spacer are hidden and have no listener, so only the
            // positive and neutral buttons can be used.
            dialogBinding.negativeSpace.visibility = View.GONE
            btnNegative.visibility = View.GONE

            dialog.setContentView(dialogBinding.root)
            btnNav.setOnClickListener(onNav)
            btnPositive.setOnClickListener(onPositive)
            btnNegative.setOnClickListener(null)


            // Showing a dialog on a finishing or destroyed activity fails with a window token
            // error. In that case the dialog is still configured and stored, but never shown.
            if (!isFinishing && !isDestroyed && !dialog.isShowing) {
                dialog.show()
            }
            // setCancelable after show still takes effect. With false, back presses and outside
            // touches do not close it, so only a button's listener can.
            dialog.setCancelable(cancelable)
            dialog.setOnDismissListener(null)
            dialog.setOnCancelListener(null)
            dialog.setOnKeyListener(null)
            // Stored so onPause, onResume and the button lambdas can dismiss the current dialog.
            loadingDialog = dialog
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears global state, makes sure the temp folder exists with an empty .nomedia file, deletes
     * temp.png, and finishes. When the image came from another app (showMainOnFinish false), it
     * also opens MainActivity.
     */
    fun exitScreen() {
        AppConfig.isEnabled = true
        AppConfig.recentItems.clear()
        // getDir creates a private directory in the app data folder named after the cache
        // directory (with the "app_" prefix Context.getDir adds). It is not cacheDir itself.
        val cachePath = ContextWrapper(this).getDir(cacheDir.name, Context.MODE_PRIVATE).absolutePath
        val dir = File(cachePath, "tempFiles")
        if (!dir.exists()) {
            dir.mkdirs() // Tạo thư mục nếu chưa tồn tại
            dir.mkdir() // Đảm bảo thư mục được tạo

            // Tạo file .nomedia để ẩn khỏi thư viện ảnh
            val file = File(dir, ".nomedia")
            // FileWriter creates or truncates the file, so .nomedia ends up empty. An IOException
            // here is not caught in this method and reaches the caller.
            val fw = FileWriter(file)
            fw.flush()
            fw.close()
        }

        // Xóa file tạm nếu tồn tại
        val filePath = File("${dir.absolutePath}${File.separator}temp.png")
        if (filePath.exists()) {
            filePath.delete()
        }

        // startActivity still works after finishAfterTransition because finishing only takes
        // effect once the transition completes.
        finishAfterTransition()
        if (!showMainOnFinish) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Returns true only when access is already granted. Otherwise it launches a single request
     * through storagePermissionLauncher and returns false, and the answer arrives in
     * PermissionResultCallback(this, 1). From API 33 it checks READ_MEDIA_IMAGES. Below that it
     * checks write (below Q only) and read storage.
     */
    fun checkStoragePermission(): Boolean {
        val launcher = storagePermissionLauncher
        val permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val imagePermission = "android.permission.READ_MEDIA_IMAGES"
            if (checkSelfPermission(imagePermission) == PackageManager.PERMISSION_GRANTED) {
                true
            } else {
                launcher.launch(imagePermission)
                false
            }
        } else {
            val writePermission = "android.permission.WRITE_EXTERNAL_STORAGE"
            val readPermission = "android.permission.READ_EXTERNAL_STORAGE"

            val writeStatus = ContextCompat.checkSelfPermission(activity, writePermission)
            val readStatus = ContextCompat.checkSelfPermission(activity, readPermission)

            val requiredPermissions = mutableListOf<String>().apply {
                // Write is declared up to API 28 only, so it is asked for below Q alone.
                if (writeStatus != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) add(writePermission)
                if (readStatus != PackageManager.PERMISSION_GRANTED) add(readPermission)
            }

            // The launcher takes one permission, so only the first missing one is asked for.
            // Example: on API 28 with neither granted the list is [WRITE, READ]. WRITE is
            // requested now, and READ on a later check.
            if (requiredPermissions.isNotEmpty()) {
                launcher.launch(requiredPermissions[0])

                false
            } else {
                true
            }
        }
        return permissionGranted
    }

    /**
     * Marks the pattern tab active by swapping the two icons, shows listThree and hides listFour.
     * If a pattern is selected, its position is passed to listThree.k0.
     */
    fun showPatternList() {
        binding.flipIcon.setImageDrawable(getDrawable(R.drawable.ic_grid_on))
        binding.zoomIcon.setImageDrawable(getDrawable(R.drawable.ic_grid_off))
        binding.listThree.isVisible = true
        binding.listFour.isVisible = false
        if (gridSelectionAdapter != null && gridSelectionAdapter!!.selectedPosition != -1) {
            binding.listThree.k0(gridSelectionAdapter!!.selectedPosition)
        }
    }

    /**
     * Not cancelable and without a neutral button, so the upgrade button
     * (GridCropClickListener(this, 5)) is the only way out of the dialog.
     */
    fun showUpgradeDialog() {
        showCustomDialog(
            getNonNullString(R.string.text_remove_ads_title),
            getNonNullString(R.string.text_remove_ads_message),
            textSize = 32f,
            buttonPos = getNonNullString(R.string.upgrade),
            onPositive = GridCropClickListener(this, 5),
            context = this,
            cancelable = false
        )
    }

    /** Asks before leaving the screen; yes leaves through showAdAndExit. */
    fun showExitDialog() {
        // Yes dismisses the dialog before showAdAndExit, so no dialog stays attached while the
        // activity finishes. No only dismisses.
        showCustomDialog(
            getNonNullString(R.string.discard_changes_title),
            getNonNullString(R.string.discard_changes_message),
            buttonNav = getNonNullString(R.string.no),
            buttonPos = getNonNullString(R.string.yes),
            onPositive = { loadingDialog?.dismiss(); showAdAndExit() },
            onNav = { loadingDialog?.dismiss() },
            context = this
        )
    }

    /**
     * Mirror of showPatternList for the color list: the icons swap the other way, and listFour is
     * shown with its selected position.
     */
    fun showColorList() {
        binding.zoomIcon.setImageDrawable(getDrawable(R.drawable.ic_grid_on))
        binding.flipIcon.setImageDrawable(getDrawable(R.drawable.ic_grid_off))
        binding.listThree.isVisible = false
        binding.listFour.isVisible = true
        // The tab switch above has already happened even when the adapter is not yet created. Only
        // the position step is skipped.
        if (colorSelectionAdapter == null) {
            return
        } else if (colorSelectionAdapter!!.selectedPosition != -1) {
            binding.listFour.k0(colorSelectionAdapter!!.selectedPosition)
        }
    }

    /**
     * The notify call comes before the reset, but the -1 still shows up because RecyclerView
     * rebinds on its next layout pass, not inside notifyDataSetChanged.
     */
    fun clearPatternSelection() {
        if (gridSelectionAdapter == null) {
            return
        }
        gridSelectionAdapter!!.notifyDataSetChanged()
        gridSelectionAdapter!!.selectedPosition = -1
    }

    /**
     * Rebuilds AppConfig.selectedItems with count × 3 entries, one per cell of a three-column
     * grid, and ids from 0 in order. With restoreSelection false, every cell is unselected and set
     * to typeNone. With true, a cell is selected with defaultColorPattern if its id is in the
     * index set for AppConfig.columnCount 1, 2 or 3.
     */
    fun fillPatternColors(count: Int, restoreSelection: Boolean) {
        AppConfig.selectedItems.clear()

        // Example: count 2 gives ids 0..5. With restoreSelection true and columnCount 2, an id is
        // selected only if secondColumnIndices contains it.
        for (i in 0 until count * 3) {
            if (!restoreSelection) {
                AppConfig.selectedItems.add(
                    PatternColorData(id = i, colorPatternOrNone = AppConfig.typeNone, isSelected = false)
                )
                continue
            }
            // A columnCount outside 1..3 selects nothing, so every cell becomes typeNone.
            val selected = when (AppConfig.columnCount) {
                1 -> AppConfig.firstColumnIndices.contains(i)
                2 -> AppConfig.secondColumnIndices.contains(i)
                3 -> AppConfig.thirdColumnIndices.contains(i)
                else -> false
            }

            if (selected) {
                AppConfig.selectedItems.add(
                    PatternColorData(id = i, colorPatternOrNone = defaultColorPattern, isSelected = true)
                )
            } else {
                AppConfig.selectedItems.add(
                    PatternColorData(id = i, colorPatternOrNone = AppConfig.typeNone, isSelected = false)
                )
            }
        }
        // mainAdapter draws from AppConfig.selectedItems, so it is refreshed after the rebuild.
        mainAdapter?.notifyDataSetChanged()
    }

    /**
     * Resets both the adapter position and selectedColorIndex, so the two stay in step.
     */
    fun clearColorSelection() {
        if (colorSelectionAdapter == null) {
            return
        }
        colorSelectionAdapter!!.selectedPosition = -1
        selectedColorIndex = -1
        colorSelectionAdapter!!.notifyDataSetChanged()
    }

    /**
     * Applies a new row count: it updates the crop view frame and bitmap, scales the image
     * proportions so the longer side is 1, and resizes toolList to a three-column grid over the
     * frame. A global layout listener then finishes once the crop view has been laid out.
     * isRecreate is passed on to that listener.
     */
    fun setGridFrame(imageRows: Int, isRecreate: Boolean) {
        try {
            // rightPanel is turned off for the update and back on at the end. If something throws
            // in between, the catch leaves it disabled.
            binding.rightPanel.isEnabled = false
            currentRows = imageRows
            binding.cropView.setFrame(currentRows)
            // If both bitmaps are null, the !! throws, and the catch stops the rest of the update.
            binding.cropView.bitmap = croppedBitmap ?: panoramaBitmap!!
            binding.cropView.invalidate()
            binding.cropView.apply {
                if (panoramaBitmap != null) {
                    val imgW = panoramaBitmap!!.width.toFloat()
                    val imgH = panoramaBitmap!!.height.toFloat()

                    // Example: a 3000×1000 image gives percentWidth 1 and percentHeight 0.333. A
                    // 1000×3000 image gives 0.333 and 1. A square image gives 1 and 1.
                    percentWidth = (if (imgH > imgW) (imgW / imgH) else 1f)
                    percentHeight = (if (imgW > imgH) (imgH / imgW) else 1f)
                }
            }
            binding.cropView.invalidate()

            // Tính chiều cao lưới theo số hàng (ô vuông hoặc tỷ lệ 3:4 so với chiều rộng ô)
            val frameWidth = binding.cropView.frameOverlay.width()
            val columns = 3f
            val cellWidth = frameWidth / columns
            val newMHeight =
                if (AppConfig.defaultAngle == 11) {
                    imageRows * cellWidth
                } else imageRows * (4 * cellWidth / 3f)

            mainAdapter?.notifyDataSetChanged()
            val layoutParams = binding.toolList.layoutParams
            // cellWidth × 3 equals the frame width, truncated to an Int.
            layoutParams.width = (cellWidth * columns).toInt()
            layoutParams.height = newMHeight.toInt()
            binding.toolList.layoutParams = layoutParams
            binding.toolList.invalidate()

            // Thêm listener đợi layout render xong
            val observer = binding.cropView.viewTreeObserver

            // The listener gets the observer so it can run after the next layout pass, when the
            // new frame and list sizes have been measured.
            observer.addOnGlobalLayoutListener(
                LayoutAnimationListener(binding.cropView, observer, isRecreate, binding.cropView)
            )
            binding.rightPanel.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleIntent(intent: Intent) {
        AppConfig.recentItems.clear()
        if (intent.hasExtra("KEY_CROP_URI")) {
            this.cropUri = intent.getStringExtra("KEY_CROP_URI")!!
            if (cropUri!!.isEmpty()) {
                // Chỉ thử lại một lần
                if (!isRetryScheduled) {
                    isRetryScheduled = true
                    Handler(Looper.getMainLooper()).postDelayed(GridCropRunnable(this, 2), 500)
                }
            } else {
                // From API 34 the file is not checked, so any non-empty path is accepted as is.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (!File(cropUri!!).exists() && !isRetryScheduled) {
                        isRetryScheduled = true
                        Handler(Looper.getMainLooper()).postDelayed(GridCropRunnable(this, 2), 500)
                    }
                }
            }
            return
        }

        when (intent.action) {
            Intent.ACTION_VIEW -> {
                val type = intent.type
                if (type != null && type.startsWith("image/")) {
                    val imageUri = intent.data
                    if (imageUri != null) {
                        showMainOnFinish = false
                        cropUri = imageUri.toString()
                    }
                }
            }

            Intent.ACTION_SEND -> {
                val type = intent.type
                if (type != null && type.startsWith("image/")) {
                    // From API 33 the typed getParcelableExtra is used. Older versions use the
                    // untyped call with a safe cast, so an extra that is not a Uri gives null and
                    // is ignored.
                    val imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                    } else {
                        intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                    }
                    if (imageUri != null) {
                        showMainOnFinish = false
                        cropUri = imageUri.toString()
                    }
                }
            }
        }
    }

    /**
     * Starts the frame work on the main dispatcher. The try only covers starting the coroutine.
     * Exceptions inside the launched block go to the scope's handler, not this catch.
     */
    fun setImageInFrame(shouldSave: Boolean) {
        try {
            // The extension is imported under an alias because this member has the same name.
            // Inside the class a member wins over an extension, so calling setImageInFrame here
            // would relaunch this method forever.
            launch(Dispatchers.Main) { this@GridCropActivity.setImageInFrameTask(shouldSave) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Of listOne, leftPanel and cornerPanel, the target fades in if it is hidden, and every other
     * panel that is visible fades out. A target that is already visible gets no animation. Of the
     * three cards, only selectedItem stays visible. The zoom seek bar appears only with
     * cornerPanel.
     */
    fun toggleViewGroups(visibleItem: ViewGroup, selectedItem: CardView) {
        // Cập nhật trạng thái hiển thị của các panel
        val relativeLayouts = setOf(binding.listOne, binding.leftPanel, binding.cornerPanel)
        for (layout in relativeLayouts) {
            if (layout == visibleItem) {
                // Panel cần hiện và đang ẩn hoặc không hiển thị
                if (layout.visibility == View.GONE || layout.visibility == View.INVISIBLE) {
                    layout.isEnabled = true
                    layout.isClickable = true
                    layout.isFocusable = true
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
                    // VisibilityAnimationListener gets 1 for the fade-in and 0 for the fade-out.
                    // Both panels are enabled and clickable while they animate.
                    animation.setAnimationListener(VisibilityAnimationListener(layout, 1))
                    layout.startAnimation(animation)
                }
            } else {
                // Panel cần ẩn và đang hiển thị
                if (layout.isVisible) {
                    layout.isEnabled = true
                    layout.isClickable = true
                    layout.isFocusable = true
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
                    animation.setAnimationListener(VisibilityAnimationListener(layout, 0))
                    layout.startAnimation(animation)
                }
            }
        }
        val selectedItems = setOf(binding.filterCard, binding.thumbCard, binding.previewCard)
        for (item in selectedItems) {
            item.visibility = if (item == selectedItem) View.VISIBLE else View.GONE
        }
        binding.zoomSeekBar.visibility =
            if (visibleItem == binding.cornerPanel) View.VISIBLE else View.GONE
    }

    /**
     * The listener is set before the ad is shown so that its callbacks reach GridCropCallbacks for
     * this screen. With no loaded ad, the screen closes at once. On any exception the listener is
     * cleared and the screen still closes.
     */
    fun showAdAndExit() {
        try {
            MyApplication.instance!!.admobUtils.adListener = GridCropCallbacks(this@GridCropActivity)
            if (MyApplication.instance!!.admobUtils.isLoaded) {
                MyApplication.instance!!.admobUtils
                    .showInterstitialAd(this, getString(R.string.oppen_ads_native))
            } else {
                exitScreen()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyApplication.instance!!.admobUtils.adListener = null
            exitScreen()
        }
    }

    /**
     * When billing is active, the header ad is hidden, presetAdapter is redrawn, an open
     * offerDialog is closed, and, if an image is loaded, GridLayoutListener(..., 1) runs after the
     * header's next layout. Without billing, a banner is loaded into the header, but only when the
     * network is available.
     */
    fun updateAdVisibility() {
        if (MyApplication.isBillingActive()) {
            binding.headerLayout.visibility = View.GONE
            presetAdapter?.notifyDataSetChanged()
            if (panoramaBitmap != null) {
                val adContainers = binding.headerLayout
                val observer = adContainers.viewTreeObserver
                observer.addOnGlobalLayoutListener(GridLayoutListener(adContainers, observer, this, 1))
            }
            offerDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        } else {
            if (MyApplication.instance!!.isNetworkAvailable) {
                MyApplication.instance!!.admobUtils.loadBannerAd(
                    binding.headerLayout,
                    getString(R.string.ad_native_my_template), true, this
                )
            }
        }
    }

    /**
     * Order matters here: the views are bound first, then content, EventBus, the back callback and
     * the ad counter are set up. Next come the global AppConfig defaults, intent handling,
     * initViews and the listeners. The home receiver is registered after the try block, so it is
     * registered even if listener setup fails, which matches the unconditional unregister in
     * onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attach false. setContentView later attaches it as the root.
        val view = layoutInflater.inflate(2131558436, null, false)

        // Ném lỗi khi layout thiếu view bắt buộc
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val adContainer = ViewBindings.findChildViewById<RelativeLayout>(view, 2131361909)
            ?: missingView(view, 2131361909)
        val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361945)
            ?: missingView(view, 2131361945)
        val nextButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361947)
            ?: missingView(view, 2131361947)
        val opacityIndicator = ViewBindings.findChildViewById<CardView>(view, 2131361958)
            ?: missingView(view, 2131361958)
        val filterIndicator = ViewBindings.findChildViewById<CardView>(view, 2131361960)
            ?: missingView(view, 2131361960)
        val gridIndicator = ViewBindings.findChildViewById<CardView>(view, 2131361961)
            ?: missingView(view, 2131361961)
        val frameView = ViewBindings.findChildViewById<View>(view, 2131362011)
            ?: missingView(view, 2131362011)
        // Several lookups like this keep no result: they only make sure the required view exists.
        ViewBindings.findChildViewById<AppCompatImageView>(frameView, 2131362221)
            ?: missingView(frameView, 2131362221)
        // The same id is looked up under frameView here and under guideView below. Each search is
        // scoped to its parent, so the two results are different views.
        val frameText = ViewBindings.findChildViewById<AppCompatTextView>(frameView, 2131362880)
            ?: missingView(frameView, 2131362880)
        val frameBinding = LabelBinding(frameView as FrameLayout, frameText, 0)
        val gridMenu = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362025)
            ?: missingView(view, 2131362025)
        val filterMenu = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362026)
            ?: missingView(view, 2131362026)
        val opacityMenu = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362027)
            ?: missingView(view, 2131362027)
        val cropLayout = ViewBindings.findChildViewById<CropLayout>(view, 2131362042)
            ?: missingView(view, 2131362042)
        ViewBindings.findChildViewById<ImageView>(view, 2131362064)
            ?: missingView(view, 2131362064)
        val cropContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131362136)
            ?: missingView(view, 2131362136)
        val dividerView = ViewBindings.findChildViewById<View>(view, 2131362160)
            ?: missingView(view, 2131362160)
        val previewButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362225)
            ?: missingView(view, 2131362225)
        ViewBindings.findChildViewById<CircleImageView>(view, 2131362232)
            ?: missingView(view, 2131362232)
        val patternTabIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362234)
            ?: missingView(view, 2131362234)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362240)
            ?: missingView(view, 2131362240)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362245)
            ?: missingView(view, 2131362245)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362246)
            ?: missingView(view, 2131362246)
        ViewBindings.findChildViewById<CircleImageView>(view, 2131362259)
            ?: missingView(view, 2131362259)
        val colorTabIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362261)
            ?: missingView(view, 2131362261)
        val helpButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362263)
            ?: missingView(view, 2131362263)
        val previewBadge = ViewBindings.findChildViewById<ImageView>(view, 2131362307)
            ?: missingView(view, 2131362307)
        val headerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362348)
            ?: missingView(view, 2131362348)
        val optionLeft = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362361)
            ?: missingView(view, 2131362361)
        val optionCenter = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362365)
            ?: missingView(view, 2131362365)
        val optionRight = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362366)
            ?: missingView(view, 2131362366)
        val gridPanel = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362367)
            ?: missingView(view, 2131362367)
        val controlsLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362381)
            ?: missingView(view, 2131362381)
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362388)
            ?: missingView(view, 2131362388)
        val bottomBar = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362435)
            ?: missingView(view, 2131362435)
        val opacityPanel = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362576)
            ?: missingView(view, 2131362576)
        val gridOverlay = ViewBindings.findChildViewById<RecyclerView>(view, 2131362577)
            ?: missingView(view, 2131362577)
        val labelView = ViewBindings.findChildViewById<View>(view, 2131362592)
            ?: missingView(view, 2131362592)
        val labelBinding = FrameBinding.bindFrame(labelView)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362607)
            ?: missingView(view, 2131362607)
        val filterIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362609)
            ?: missingView(view, 2131362609)
        val opacityIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362610)
            ?: missingView(view, 2131362610)
        val gridIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362611)
            ?: missingView(view, 2131362611)
        val filterLabel = ViewBindings.findChildViewById<TextView>(view, 2131362613)
            ?: missingView(view, 2131362613)
        val opacityLabel = ViewBindings.findChildViewById<TextView>(view, 2131362614)
            ?: missingView(view, 2131362614)
        val gridLabel = ViewBindings.findChildViewById<TextView>(view, 2131362615)
            ?: missingView(view, 2131362615)
        val filterList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362659)
            ?: missingView(view, 2131362659)
        val gridSizeList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362661)
            ?: missingView(view, 2131362661)
        val patternList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362662)
            ?: missingView(view, 2131362662)
        val colorList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362663)
            ?: missingView(view, 2131362663)
        val opacitySeekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, 2131362715)
            ?: missingView(view, 2131362715)
        val guideView = ViewBindings.findChildViewById<View>(view, 2131362801)
            ?: missingView(view, 2131362801)
        ViewBindings.findChildViewById<ConstraintLayout>(guideView, 2131362855)
            ?: missingView(guideView, 2131362855)
        ViewBindings.findChildViewById<ConstraintLayout>(guideView, 2131362856)
            ?: missingView(guideView, 2131362856)
        val guideIcon = ViewBindings.findChildViewById<AppCompatImageView>(guideView, 2131362857)
            ?: missingView(guideView, 2131362857)
        val guideText = ViewBindings.findChildViewById<AppCompatTextView>(guideView, 2131362880)
            ?: missingView(guideView, 2131362880)
        val guideBinding = CropTouchHandler(guideView as FrameLayout, 23, guideIcon, guideText)
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362883)
            ?: missingView(view, 2131362883)
        val saveButton = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362928)
            ?: missingView(view, 2131362928)

        // The arguments are positional, so their order must match EditorBinding's constructor
        // parameters exactly.
        binding = EditorBinding(
            view as FrameLayout, adContainer, closeButton, nextButton, opacityIndicator,
            filterIndicator, gridIndicator, frameBinding, gridMenu, filterMenu, opacityMenu,
            cropLayout, cropContainer, dividerView, previewButton, patternTabIcon, colorTabIcon,
            helpButton, previewBadge, headerLayout, optionLeft, optionCenter, optionRight,
            gridPanel, controlsLayout, contentLayout, bottomBar, opacityPanel, gridOverlay,
            labelBinding, filterIcon, opacityIcon, gridIcon, filterLabel, opacityLabel, gridLabel,
            filterList, gridSizeList, patternList, colorList, opacitySeekBar, guideBinding, saveButton
        )
        setContentView(binding.root)
        binding.applyThemeBackground(true)
        binding.overlayFrame.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        onBackPressedDispatcher.addCallback(this, backCallback)
        adManager = AdCounter(storeUserData, 21)
        showProgressDialog(activity)
        binding.root.consumeViewEdge()

        binding.labelOne.isSelected = false
        binding.iconOne.isSelected = false
        binding.labelThree.isSelected = true
        binding.iconThree.isSelected = true

        // AppConfig is global, so these values are set on every creation. onDestroy puts back
        // defaultColorHex, defaultAlpha, isEnabled and selectedItems.
        AppConfig.defaultAngle = 45
        AppConfig.columnCount = 3
        AppConfig.columnCount = 3
        AppConfig.lastMessage = "ACTION_GRID"
        AppConfig.selectedItems.clear()
        AppConfig.defaultColorHex = "#FFFFFF"
        AppConfig.defaultDrawableRes = R.drawable.bg_1
        ItemCatalog.getSplitGridItems().forEach {
            if (it.preSelected) {
                preSelectedGrids.add(it.gridName)
            }
        }
        binding.zoomSeekBar.progress = 191
        AppConfig.defaultAlpha = 0.75f
        currentRows = 2
        binding.cropView.numRows = 2
        if (colorAdapter != null) {
            colorAdapter!!.selectedIndex = 1
        }
        updateAdVisibility()
        // If intent handling or any listener setup throws, the error is printed and the listeners
        // after the failing line stay unset.
        try {
            handleIntent(this.intent) // Lấy đường dẫn ảnh từ intent

            // The guide text is changed only while the FIRST_TIME_IN_GRID preference is false.
            if (!storeUserData.getBoolean("FIRST_TIME_IN_GRID")) {
                (binding.imageSource.guideText as AppCompatTextView).text = getNonNullString(2131952212)
            }

            // Dispatchers.Main dispatches instead of running in place, so initViews runs after
            // onCreate returns.
            launch(Dispatchers.Main) { initViews() }
            ViewAnimator.setSafeClickListener(binding.resetIcon, 400L, GridCropClickAction(this, 0))
            ViewAnimator.setSafeClickListener(binding.confirmButton, 400L, GridCropClickAction(this, 1))
            ViewAnimator.setSafeClickListener(binding.closeButton, 400L, GridCropClickAction(this, 2))
            binding.bottomPanel.setOnClickListener(GridCropClickListener(this, 2))
            binding.middlePanel.setOnClickListener(GridCropClickListener(this, 3))
            binding.footerPanel.setOnClickListener(GridCropClickListener(this, 4))
            binding.zoomSeekBar.setOnSeekBarChangeListener(EditSeekBarListener(this, 12))
            ViewAnimator.setSafeClickListener(binding.statusText, 600L, GridCropClickAction(this, 3))

            // addIfAbsent adds the holder only if no equal entry is already in the list.
            binding.cropView.listeners.addIfAbsent(GridCropActivityHolder(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val filter = IntentFilter().apply {
            addAction("ACTION_GOTO_HOME")
        }
        DrawableResources.registerReceiver(this, homeReceiver, filter)

        binding.rotateIcon.setOnClickListener(GridCropClickListener(this, 10))

        ViewAnimator.setSafeClickListener(binding.toolsPanel, 400L, GridCropClickAction(this, 4))

        val prefsHelper = storeUserData
        // INVISIBLE, not GONE, so the badge's space in the layout is kept once the preference is
        // set.
        if (prefsHelper.getBoolean("PREVIEW_BADGE_34")) {
            binding.previewImage.visibility = View.INVISIBLE
        } else {
            binding.previewImage.visibility = View.VISIBLE
        }

        ViewAnimator.setSafeClickListener(binding.sizePanel, 400L, GridCropClickAction(this, 5))
        ViewAnimator.setSafeClickListener(binding.optionsPanel, 400L, GridCropClickAction(this, 6))
    }

    /**
     * Undoes what onCreate set up: the EventBus subscription, the adapter items, the global
     * AppConfig values and the receiver. super.onDestroy runs last, so this cleanup still has a
     * live activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        (mainAdapter?.items as? ArrayList<*>)?.clear()
        AppConfig.isEnabled = true
        binding.cropView.removeAllViews()
        AppConfig.recentItems.clear()
        AppConfig.defaultColorHex = "#FFFFFF"
        AppConfig.defaultAlpha = 0.75f
        AppConfig.isInitialized = false
        AppConfig.selectedItems.clear()
        unregisterReceiver(homeReceiver)
        super.onDestroy()
    }

    /**
     * Resets the screen for a new image in this same instance. handleIntent runs first, so cropUri
     * is already set when setImageInFrame(true) runs at the end. The adapters, list positions,
     * selections and AppConfig flags go back to their starting values in between.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        currentRows = 2
        showProgressDialog(this)
        handleIntent(intent)
        currentRatio = "3X2"
        if (colorAdapter != null) {
            colorAdapter!!.selectedIndex = 1
        }
        colorAdapter?.selectItem(1)
        colorAdapter?.notifyDataSetChanged()
        selectedIndex = 0
        presetAdapter?.selectedPosition = 0
        presetAdapter?.notifyDataSetChanged()
        binding.listOne.h0(0)
        isLoading = false
        AppConfig.recentItems.clear()
        AppConfig.isInitialized = false
        toggleViewGroups(binding.leftPanel, binding.filterCard)
        AppConfig.lastMessage = "ACTION_GRID"
        (AppConfig.selectedItems as ArrayList<PatternColorData>).forEach {
            if (it.isSelected) {
                it.isSelected = false
                it.colorPatternOrNone = AppConfig.typeNone
            }
        }
        mainAdapter?.notifyDataSetChanged()
        if ((colorAdapter != null) && (colorAdapter!!.selectedIndex != -1)) {
            binding.listTwo.h0(colorAdapter!!.selectedIndex)
        }
        if (gridSelectionAdapter != null) {
            gridSelectionAdapter!!.selectedPosition = -1
        }
        gridSelectionAdapter?.notifyDataSetChanged()
        if (colorSelectionAdapter != null) {
            colorSelectionAdapter!!.selectedPosition = -1
        }
        selectedColorIndex = -1
        colorSelectionAdapter?.notifyDataSetChanged()
        binding.listFour.h0(0)
        binding.listThree.h0(0)
        binding.listOne.h0(0)
        // The guide overlay is hidden and extraPanel's children are re-enabled for the new image.
        binding.imageSource.root.isVisible = false
        setChildrenEnabled(binding.extraPanel, true)
        AppConfig.isEnabled = true
        setImageInFrame(true)
    }

    /**
     * Both dialogs are closed so no window stays attached while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        dismissProgressDialog()
        loadingDialog?.dismiss()
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the view updates below need. A
     * null event or a failed purchase changes nothing. On success the purchase is saved under
     * "CURRENT_PURCHASE", the current purchase is cleared and the data is sent on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseReceived(event: PurchaseEventModel?) {
        if (event != null) {
            if (event.isPurchaseSuccess) {
                event.purchaseData?.let { purchase ->
                    PurchaseManager.purchaseStore?.savePurchase("CURRENT_PURCHASE", purchase)
                    PurchaseManager.purchaseStore?.clearCurrentPurchase()
                }
                AppUtils.sendPurchaseData(this, commonViewModel)
                // The loading dialog is shown only while the screen is resumed, so no window is
                // added to a screen in the background.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    showLoadingDialog(this)
                }
                // When updateAdVisibility finds billing active and an image is loaded, it attaches
                // a GridLayoutListener with 1. This block then attaches another one with 0, so
                // both run after the header's next layout.
                updateAdVisibility()
                if (panoramaBitmap != null) {
                    val adContainers = binding.headerLayout
                    val observer = adContainers.viewTreeObserver
                    observer.addOnGlobalLayoutListener(GridLayoutListener(adContainers, observer, this, 0))
                }
                presetAdapter?.notifyDataSetChanged()
                colorSelectionAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Ads are prepared only when adManager exists and billing is not active. Then the storage
     * check postponed by pendingStoragePermission is repeated.
     */
    override fun onResume() {
        super.onResume()
        if (adManager != null) {
            val adHandler = adHandler
            if (!MyApplication.isBillingActive()) {
                // Example: a count of 0, 1 or 2 loads the two interstitials. A count of 3 or more
                // calls adHandler.B with the banner and native ids instead.
                if (adManager!!.getCount() <= 2) {
                    MyApplication.instance!!.admobUtils.loadInterstitialAd(getString(R.string.inter_ads_id))
                    MyApplication.instance!!.admobUtils.loadInterstitialAd(getString(R.string.oppen_ads_native))
                } else {
                    adHandler.B(AdLoadCallback(24), getString(R.string.bannerid))
                    adHandler.B(AdLoadCallback(24), getString(R.string.reload_ads_native))
                }
            }
        }
        // The flag is cleared before checking. If access is still missing, checkStoragePermission
        // launches a new request and returns false, and the flag is not set again here. If access
        // is granted, the dialog is closed and the image is loaded without saving.
        if (pendingStoragePermission) {
            pendingStoragePermission = false
            if (checkStoragePermission()) {
                loadingDialog?.dismiss()
                setImageInFrame(false)
            }
        }
    }
}
