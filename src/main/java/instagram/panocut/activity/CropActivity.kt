/*
 * onCreate builds the binding by hand from activity_crop and reads the uri and crop type from the
 * intent. It then fills the slide count and ratio lists, sets the slider range and picks the crop
 * mode; layout listeners on the root and the ratio list handle later setup. loadCropImage decodes
 * off the main thread and fills the view on Main. Next leads either to savePanorama (ImageTask,
 * then openPreview) or to saveImage (CropSaveTask, guarded by isSaving). The static sourceBitmap
 * carries the crop to the no-crop editor, and CropProcessTask clears it first.
 */
package instagram.panocut.activity

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.garneno.layout.CropLayoutBinding
import com.google.android.material.slider.Slider
import instagram.garneno.adapter.RatioAdapter
import instagram.garneno.activity.CropActionRunnable
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.garneno.model.RatioNoCropModel
import instagram.panocut.R
import instagram.panocut.adapter.MultiTypeAdapter
import instagram.panocut.urop.CropImageView
import instagram.panocut.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Panorama crop screen: the wide photo under a frame of N slides side by side, each slide of the
 * chosen height ratio. Next crops the frame from the full-size photo and opens the preview. Opened
 * with KEY_CROP_TYPE "NO_CROP" (the no-crop tile), the frame starts on the whole photo and next
 * hands the framed part to the no-crop editor.
 */
class CropActivity : BaseActivity() {

    /**
     * Static, so it outlives this activity and NoCropActivity can read it; CropProcessTask sets it
     * to null before each new crop.
     */
    companion object {
        // The last crop, handed to the no-crop editor
        @JvmField
        var sourceBitmap: Bitmap? = null
    }

    /**
     * Built in onCreate; rotating or any view access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: CropLayoutBinding
    /**
     * From KEY_CROP_URI and may be null; it is passed unchanged to AppUtils.loadScaledBitmap.
     */
    var cropUri: String? = null
    /**
     * Falls back to "PANORAMA" when the extra is missing. Any other value gets a FREE frame, and
     * CropProcessTask routes it to CropSaveTask.
     */
    var cropType = "PANORAMA"
    var activeFlag = false
    /**
     * Set in CropSaveTask.onPreExecute and cleared in its onPostExecute. saveImage and
     * CropProcessTask start no new save while it is true.
     */
    var isSaving = false
    var waitingForPermission = false
    /**
     * Sent to the preview as the largeImagePath extra; it stays null there unless assigned before
     * openPreview.
     */
    var largeImagePath: String? = null

    // Slides: gridColumns wide, one row; the slide count list starts on its first item (2)
    var gridColumns = 2
    var gridRows = 1
    /**
     * Passed with panoramaYRatio as the two ratio arguments of setPanoramaRatio, so the frame
     * starts at 2 : 1.0.
     */
    var cropAspectX = 2
    // Height of one slide over its width (1:1 by default)
    var panoramaYRatio = 1.0f
    var oldUser = false

    var ratioAdapter: RatioAdapter? = null
    var panoramaAdapter: MultiTypeAdapter? = null
    var messageDialog2: Dialog? = null
    /**
     * perform runs CropViewClickHandler kind 0 against the root view of the binding.
     */
    val cropAction = CropAction()

    /**
     * Read from the crop view on every access.
     */
    val rotating: Boolean
        get() = (mBinding.cropView as CropImageView).mIsAnimating

    /**
     * A field initializer, because registerForActivityResult must be called before the activity
     * reaches STARTED. The grant or denial goes to CropDialogCallback kind 0.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CropDialogCallback(this, 0))

    inner class CropAction {
        fun perform() = CropViewClickHandler(this@CropActivity, 0).invoke(mBinding.rootView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; setContentView attaches it below.
        val root = layoutInflater.inflate(R.layout.activity_crop, null, false) as ConstraintLayout
        mBinding = CropLayoutBinding(
            root,
            root.findViewById<ImageView>(R.id.cropBack),
            root.findViewById<RelativeLayout>(R.id.cropBanner),
            root.findViewById<TextView>(R.id.cropTitle),
            root.findViewById<TextView>(R.id.cropNext),
            root.findViewById<ImageButton>(R.id.btnRotateLeft),
            root.findViewById<ImageButton>(R.id.btnRotateRight),
            root.findViewById<ImageButton>(R.id.imgRotateLeft),
            root.findViewById<ImageButton>(R.id.imgRotateRight),
            root.findViewById<ConstraintLayout>(R.id.cropHeaderPanel),
            root.findViewById<ConstraintLayout>(R.id.cropSlidesPanel),
            root.findViewById<RecyclerView>(R.id.cropSlideList),
            root.findViewById<ConstraintLayout>(R.id.cropImagePanel),
            root.findViewById<CropImageView>(R.id.cropImageView),
            root.findViewById<ConstraintLayout>(R.id.cropRatioPanel),
            root.findViewById<View>(R.id.cropDivider),
            root.findViewById<RecyclerView>(R.id.cropRatioList),
            root.findViewById<RecyclerView>(R.id.cropToolList),
            root.findViewById<ConstraintLayout>(R.id.cropSliderPanel),
            root.findViewById<Slider>(R.id.cropSlider)
        )
        setContentView(root)
        cropUri = intent.getStringExtra("KEY_CROP_URI")
        cropType = intent.getStringExtra("KEY_CROP_TYPE") ?: "PANORAMA"
        // Read once here from the user preference store.
        oldUser = mStoreUserData.getBoolean("OLD_USER_RATIO")

        // Slide count list: items 2..10, a tap sets gridColumns = position + 2
        val slides = MultiTypeAdapter(this, 4)
        slides.listener = CropAdCallback(this)
        panoramaAdapter = slides
        // A horizontal list that does not reverse its layout.
        val slideList = mBinding.firstList as RecyclerView
        slideList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        slideList.adapter = slides

        // Ratio presets of one slide, in slider order; 5:4, 1:1 and 4:5 are free
        val ratios = RatioAdapter(this, mStoreUserData)
        ratios.items.add(RatioNoCropModel("16:9", true, getDrawable(2131231718)))
        ratios.items.add(RatioNoCropModel("3:2", true, getDrawable(2131231720)))
        ratios.items.add(RatioNoCropModel("4:3", true, getDrawable(2131231722)))
        ratios.items.add(RatioNoCropModel("5:4", false, getDrawable(2131231724)))
        // The only preset built with a fourth argument; its index is 4, so selectRatio(4) marks
        // it.
        ratios.items.add(RatioNoCropModel("1:1", false, getDrawable(2131231717), true))
        ratios.items.add(RatioNoCropModel("4:5", false, getDrawable(2131231723)))
        ratios.items.add(RatioNoCropModel("3:4", true, getDrawable(2131231721)))
        ratios.items.add(RatioNoCropModel("2:3", true, getDrawable(2131231719)))
        ratios.items.add(RatioNoCropModel("9:16", true, getDrawable(2131231725)))
        ratioAdapter = ratios
        val ratioList = mBinding.secondList as RecyclerView
        ratioList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        ratioList.adapter = ratios
        // Registered on the list's own observer, so it runs after the ratio list has been laid
        // out.
        ratioList.viewTreeObserver.addOnGlobalLayoutListener(
            CropLayoutListener(ratioList, ratioList.viewTreeObserver, this, 1)
        )

        val slider = mBinding.slider as Slider
        // The range is set before the value, because Slider rejects a value outside
        // valueFrom..valueTo; 100 lies inside 56..178.
        slider.valueFrom = 56.0f
        slider.valueTo = 178.0f
        slider.value = 100.0f
        slider.addOnChangeListener(CropSliderListener(this))

        // Panorama mode fixes the frame to cropAspectX : panoramaYRatio. Every other type,
        // including "NO_CROP", gets a free frame.
        if (cropType == "PANORAMA") {
            (mBinding.cropView as CropImageView).setPanoramaRatio(cropAspectX.toFloat(), panoramaYRatio)
        } else {
            (mBinding.cropView as CropImageView).setCropMode(CropImageView.CropMode.FREE)
        }

        // One CropClickListener instance serves all four buttons; each click passes it the view
        // that was tapped.
        val rotate = CropClickListener(this, 6)
        mBinding.rotateButton.setOnClickListener(rotate)
        mBinding.flipButton.setOnClickListener(rotate)
        mBinding.zoomInButton.setOnClickListener(rotate)
        mBinding.zoomOutButton.setOnClickListener(rotate)
        mBinding.subtitleView.setOnClickListener(CropClickListener(this, 0))
        // The back arrow goes through the dispatcher, so it and the system back gesture both end
        // in leaveWithAd.
        mBinding.headerView.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Enabled from the start and bound to this activity's lifecycle; it replaces the default
        // finish on back.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = leaveWithAd()
        })

        // The root's listener (kind 0) runs once the screen has been laid out.
        root.viewTreeObserver.addOnGlobalLayoutListener(CropLayoutListener(root, root.viewTreeObserver, this, 0))
    }

    /** Loads the photo at display size into the crop view; a failure shows the load error. */
    fun loadCropImage() {
        // Decoding runs on the IO dispatcher; the view is touched only inside the Main context
        // below.
        launch(Dispatchers.IO) {
            val bitmap = AppUtils.loadScaledBitmap(2000, this@CropActivity, cropUri)
            withContext(Dispatchers.Main) {
                // A null bitmap means the decode failed, and the load error path runs instead.
                if (bitmap != null) {
                    (mBinding.cropView as CropImageView).setImageBitmap(bitmap)
                } else {
                    CropActionRunnable(this@CropActivity, 3).run()
                }
            }
        }
    }

    /** Marks the ratio tile of this index; -1 marks none. */
    fun selectRatio(position: Int) {
        // Does nothing before onCreate has created the adapter.
        val adapter = ratioAdapter ?: return
        // Every item is rewritten, so at most one stays selected. For example, 4 marks "1:1" and
        // -1 or any out-of-range index clears all.
        adapter.items.forEachIndexed { index, item -> item.isSelected = index == position }
        adapter.notifyDataSetChanged()
    }

    fun rotateImage(degrees: CropImageView.RotateDegrees) {
        (mBinding.cropView as CropImageView).rotateImage(degrees)
    }

    /** From Android 10 MediaStore writes need no permission; before that it is asked for. */
    fun hasStoragePermission(): Boolean {
        // From API 29 no check is made. Earlier versions return true only if the write permission
        // is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        // Returns false at once; the answer arrives later through CropDialogCallback, so callers
        // must not go on when this returns false.
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return false
    }

    fun showUpgradeDialog() {
        checkOfferState()
    }

    /** Crops the frame from the full-size photo; ImageTask then opens the preview. */
    fun savePanorama() {
        ImageTask(this).execute()
    }

    fun saveImage() {
        // While a save runs this does nothing, so a double tap on next starts only one
        // CropSaveTask.
        if (!isSaving) {
            CropSaveTask(this, 0).execute()
        }
    }

    /**
     * The intent is built and started from the activity argument, but largeImagePath and
     * panoramaYRatio come from this instance. For example, columns 3, rows 1 and ratio "4:5" go
     * out as extras with PREVIEW_TYPE "PANORAMA".
     */
    fun openPreview(activity: CropActivity, columns: Int, rows: Int, ratio: String, flag: Boolean) {
        val intent = Intent(activity, PanoramaPreviewActivity::class.java)
        intent.putExtra("largeImagePath", largeImagePath)
        intent.putExtra("rows", rows)
        intent.putExtra("columns", columns)
        intent.putExtra("ratio", ratio)
        intent.putExtra("PREVIEW_TYPE", "PANORAMA")
        intent.putExtra("panoramaY", panoramaYRatio)
        activity.startActivity(intent)
    }

    fun openNoCropActivity() {
        // The progress dialog is closed first. No extras are sent, because the image travels
        // through sourceBitmap.
        dismissProgressDialog()
        startActivity(Intent(this, NoCropActivity::class.java))
    }

    private fun leaveWithAd() {
        val ads = MyApplication.instance!!.admobUtils
        // The interstitial shows only when billing is inactive and an ad is loaded; CropAdCallback
        // then receives its events. Otherwise the screen closes at once.
        if (!MyApplication.isBillingActive() && ads.isLoaded) {
            ads.adListener = CropAdCallback(this)
            ads.showInterstitialAd(this, getString(R.string.interstitial_id))
        } else {
            exitToMain()
        }
    }

    fun exitToMain() {
        // Only finishes this screen; no intent is started.
        finish()
    }

    /**
     * Forwards every argument unchanged to showMessageDialog.
     */
    fun showPermissionDialog(
        title: String, message: String, textSize: Float, positiveText: String?, negativeText: String?,
        negativeClick: View.OnClickListener?, positiveClick: View.OnClickListener?, activity: CropActivity
    ) = showMessageDialog(title, message, textSize, positiveText, negativeText, negativeClick, positiveClick, activity)

    /** A dialog that stays until one of its buttons' listeners closes it (messageDialog2). */
    fun showMessageDialog(
        title: String, message: String, textSize: Float, positiveText: String?, negativeText: String?,
        negativeClick: View.OnClickListener?, positiveClick: View.OnClickListener?, activity: CropActivity
    ) {
        // Returns early when the window is going away, since showing a dialog on a finishing
        // activity throws BadTokenException.
        if (activity.isFinishing || activity.isDestroyed) return
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
        // Null click handlers at build time still create the buttons; a null or empty text leaves
        // the button out, and getButton then returns null.
        if (!positiveText.isNullOrEmpty()) builder.setPositiveButton(positiveText, null)
        if (!negativeText.isNullOrEmpty()) builder.setNegativeButton(negativeText, null)
        val dialog = builder.create()
        messageDialog2 = dialog
        // show comes before the lookups below, because AlertDialog creates its message view and
        // buttons only when it is shown.
        dialog.show()
        if (textSize > 0f) {
            // Zero or a negative size keeps the theme's text size; other values are applied in sp.
            dialog.findViewById<TextView>(android.R.id.message)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
        // Listeners replace the default dismiss, so each button does only what its listener does
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener(positiveClick)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener(negativeClick)
    }
}
