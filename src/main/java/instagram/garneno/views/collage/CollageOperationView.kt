/*
 * Hosts a collage: a CollageView holding the puzzle pieces, a progress layout and a BlurImageView
 * background, all inflated from one layout. setPuzzle installs a template, numbers its pieces and
 * sizes the views to the canvas held by CanvasSizeHolder. That holder must exist before any
 * sizing, padding, margin or template call, or the call throws. Photos then load through
 * loadLayoutImages, one piece per call, with both indexes handed to LayoutLoadCallback. The call
 * whose piece index reaches the list size ends loading: it enables the editing activity, hides the
 * progress layout and applies the stored padding once.
 */
package instagram.garneno.views.collage

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.b_2

import d1.f_2

import instagram.garneno.R
import instagram.panocut.collage.activities.Edit1Activity
import instagram.panocut.collage.activities.EditActivityCallbacks
import instagram.garneno.collage.collageclasses.view.CollageView

import app.clip.ImageLayoutListener
import app.clip.LayoutModel
import app.clip.PuzzleLayoutView

import o5.h_2
import o5.m_2

import ob.BitmapBlender

import app.puzzle.view.MemoryConfig
import app.puzzle.view.PuzzlePieceView
import model.BitmapWithUri

import he.ImageLoadingListener

import ie.PieceOrder

import wf.BackgroundLoadCallback
import wf.CollageLoadingListener
import wf.LayoutLoadCallback

import canvas.CanvasSizeHolder

import b6.g

/**
 * @description
 *          main view for collage layout
 */
open class CollageOperationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val collageView: CollageView
    var imageLayouts: ArrayList<PuzzlePieceView>? = null
    private var puzzle: LayoutModel? = null

    var loadingListener: CollageLoadingListener? = null

    /**
     * Photos decoded so far, kept so that a new template reuses them.
     */
    var loadedBitmaps: ArrayList<BitmapWithUri>? = null
    private val handler = Handler()
    /**
     * Cleared after the first resize in onSizeChanged, so the view is sized to the canvas only
     * once.
     */
    private var needsSizing = true

    /**
     * collage layout padding update
     */
    private var paddingLayout = 0f
    /**
     * True until the first finished image load, which applies paddingLayout once and then clears
     * this flag.
     */
    private var paddingPending = true
    /**
     * When false, setAllpadding only records the value and leaves the collage view alone.
     */
    var allowPaddingUpdate = true

    private var diyEditor = true
    private var selectedIndex: Int = -1
    /**
     * The setter pushes the radius to collageView before storing it.
     */
    open var layoutRound = 0f
        set(value) {
            collageView.setLayoutRound(value)
            field = value
        }

    private val blurBackground: BlurImageView
    var backgroundUri: Uri? = null

    var displayOptions: BitmapBlender? = null

    val progressLayout: LinearLayout
    var backgroundBitmap: Bitmap? = null

    /**
     * inflate and setup
     */

    init {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflate.inflate(R.layout.layout_collage_operation, this, true)
        collageView = findViewById<CollageView>(R.id.collageview)!!
        progressLayout = findViewById<LinearLayout>(R.id.progressLayout)!!
        blurBackground = findViewById<BlurImageView>(R.id.blurphoto)!!

        collageView.setOnMoveListener { }
    }

    open val selectedLayout: PuzzleLayoutView?
        get() = collageView.selectedLayout

    open fun getPaddingLayout(): Float = paddingLayout

    open fun getPuzzle(): LayoutModel? = puzzle

    /*
     hide selector inside collage view
    */
    fun hideSelectedViews() {
        if (collageView.selectedLayout != null) {
            // hide selected layout from view
            collageView.selectedLayout?.visibility = INVISIBLE
        }
        // This runs after the block above, so whenever a selected layout exists it is already
        // INVISIBLE and the hint view is hidden too. hintView must then be non-null.
        if (collageView.selectedLayout != null && collageView.selectedLayout?.visibility != VISIBLE) {
            collageView.hintView!!.visibility = INVISIBLE
        }
    }

    /**
     * @description
     *      fetch image layout
     */
    fun loadLayoutImages(
        i: Int, i2: Int,
        puzzlePieceList: ArrayList<PuzzlePieceView>, arrayList: ArrayList<Uri?>
    ) {
        if (i < puzzlePieceList.size) {
            val imageLayout: PuzzlePieceView = puzzlePieceList[i]
            imageLayout.visibility = View.INVISIBLE
            // Scales the piece's image size by 4 divided by the piece count, then clamps it
            // between a floor of 500 plus 10 for each piece short of 20 and a cap of 2300. With 4
            // pieces a size of 400 stays 400 and is raised to the floor of 660; with 2 pieces a
            // size of 1000 becomes 2000.
            var imageSize = (imageLayout.imageSize / ((puzzlePieceList.size * 5f) / 20f)).toInt()
            if (imageSize < 500 + (20 - puzzlePieceList.size) * 10) {
                imageSize = 500 + (20 - puzzlePieceList.size) * 10
            }
            if (imageSize > 2300) {
                imageSize = 2300
            }
            imageLayout.imageSize = imageSize
            val availableMemory = MemoryConfig.imageCount
            // The box side falls from 1536 at an image count of 1 or less to 512 at 20 or more.
            // With integer division, a count of 10 gives 10*1024/19 = 538, plus 512, which is
            // 1050.
            val size2 = if (availableMemory <= 1) 1536
            else if (availableMemory >= 20) 512
            else (20 - availableMemory) * 1024 / 19 + 512
            val boxSize = Pair(size2.toFloat(), size2.toFloat())
            val glideBuilder = b_2
                .f(this)
                .g()
                .J(arrayList[i2])
                .n(Math.round(boxSize.first), Math.round(boxSize.second))
            // This call returns right after starting the request. The completion steps below run
            // only when i is at or past the list size.
            glideBuilder.H(
                LayoutLoadCallback(
                    this, imageLayout, arrayList,
                    i2,
                    i, puzzlePieceList
                ),
                null,
                glideBuilder,
                g.a
            )
            return
        }
        val listener = loadingListener
        if (listener != null) {
            // The listener must be an EditActivityCallbacks whose activity is an Edit1Activity, or
            // these casts throw ClassCastException.
            val activity = (listener as EditActivityCallbacks).activity as Edit1Activity
            activity.binding.buttonSave.isEnabled = true
            activity.binding.layoutMainPanel.visibility = VISIBLE
            activity.showBottomMenu()
            activity.onCollageLoaded()
        }
        progressLayout.visibility = GONE
        if (paddingPending) {
            // The stored padding is applied only when more than one uri was given, but the flag is
            // cleared either way, so later completions skip this step.
            if (arrayList.size > 1) {
                setAllpadding(paddingLayout)
            }
            paddingPending = false
        }
    }

    fun clearBackground() {
        blurBackground.setImageResource(0)
        blurBackground.setBackgroundColor(context.getColor(R.color.color_white))
        if (selectedIndex == -1) {
            backgroundBitmap = null
        }
    }

    /**
     * Setting layoutParams requests another layout that can call this method again; the cleared
     * needsSizing flag stops a second resize.
     */
    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (needsSizing) {
            /*
            get singleton instance and set collage view size
             */
            val instance = CanvasSizeHolder.instance ?: throw NullPointerException("CreateSingleton()")
            val collageParams = layoutParams as f_2

            collageParams.width = instance.width.toInt()
            collageParams.height = instance.height.toInt()
            /*
            update layout
            */
            layoutParams = collageParams
            needsSizing = false
        }
    }

    open fun setIsdiyeditor(diy: Boolean) {
        diyEditor = diy
    }

    /**
     * A null uri leaves the background and backgroundUri as they were; f goes unchanged to
     * BackgroundLoadCallback.
     */
    fun loadBackground(str: Uri?, f: Float) {
        selectedIndex = -1
        val availableMemory = MemoryConfig.imageCount
        val size2 = if (availableMemory <= 1) 1536
        else if (availableMemory >= 20) 512
        else (20 - availableMemory) * 1024 / 19 + 512
        val boxSize = Pair(size2.toFloat(), size2.toFloat())
        if (str != null) {
            val glideBuilder = b_2
                .f(this)
                .g()
                .J(str)
                .z(m_2.d, h_2())
                .n(Math.round(boxSize.first), Math.round(boxSize.second))
            glideBuilder.H(BackgroundLoadCallback(this, f), null, glideBuilder, g.a)
            backgroundUri = str
        }
    }

    fun rotateSelectedImage() {
        val selectedPanel = collageView.selectedLayout
        if (selectedPanel != null) {
            val imageLayout = selectedPanel.selectedImageLayout
            if (imageLayout != null) {
                val sourceBitmap = imageLayout.getmBitmap()
                if (sourceBitmap != null && !sourceBitmap.isRecycled) {
                    val bitmap = collageView.selectedLayout!!.selectedImageLayout!!
                    val matrix2 = bitmap.matrix
                    // Turns the piece's matrix 90 degrees about the bitmap centre, so the bitmap
                    // that createBitmap makes has its width and height swapped.
                    matrix2.postRotate(90.0f, sourceBitmap.width / 2f, sourceBitmap.height / 2f)
                    val bitmap2 = Bitmap.createBitmap(
                        sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix2, true
                    )
                    // When createBitmap returned a new bitmap, the piece's old image is cleared
                    // before the rotated one is drawn with the current display matrix.
                    if (!sourceBitmap.equals(bitmap2) && !sourceBitmap.isRecycled) {
                        imageLayout.setImageBitmap(null)
                    }
                    imageLayout.drawBitmap(
                        bitmap2, imageLayout.getDisplayMatrix(), 1.0f, 4.0f
                    )
                }
            }
        }
    }

    open fun setAllpadding(f: Float) {
        // apply padding
        paddingLayout = f
        if (allowPaddingUpdate) {
            if (CanvasSizeHolder.instance == null) {
                throw NullPointerException("CreateSingleton()")
            }
            collageView.layoutPadding = f
            // Padding goes to the collage view, to each piece of the layout model and, as an
            // offset, to each line group, so setPuzzle must have run first.
            for (puzzlePieceView in collageView.layoutModel!!.hintGroups) {
                puzzlePieceView.paddingLayout = f
            }
            collageView.layoutModel!!.lineGroups.forEach { handle ->
                handle.offset = f
            }
        }
        requestLayout()
    }

    open fun setAllMargin(f: Float) {
        // calculate margin value
        paddingLayout = f
        val instance = CanvasSizeHolder.instance ?: throw NullPointerException("CreateSingleton()")

        // Shrinks the canvas by the margin on each side. A 1080 by 1080 canvas with f = 20 gives
        // 1040 by 1040, and a collage view 1080 wide is scaled by 1040/1080, about 0.963.
        val canvasWidth = instance.width - (2f * f)
        val canvasHeight = instance.height - (2f * f)
        /*
        current collage view size
         */
        val parentWidth = if ((collageView.layoutParams.width > 0)) {
            collageView.layoutParams.width
        } else {
            collageView.width
        }
        val parentHeight = if ((collageView.layoutParams.height > 0)) {
            collageView.layoutParams.height
        } else {
            collageView.height
        }
        val collageLayout = collageView
        collageLayout.scaleWidth(canvasWidth / parentWidth)
        collageLayout.scaleHeight(canvasHeight / parentHeight)
        // These params are changed in place, and the requestLayout below makes them take effect.
        collageLayout.layoutParams.width = canvasWidth.toInt()
        collageLayout.layoutParams.height = canvasHeight.toInt()
        requestLayout()
    }


    open fun setSelectedEditListener(selectedEditListener: ImageLayoutListener) {
        collageView.setSelectedEditListener(selectedEditListener)
    }

    open fun setPuzzle(layoutModel: LayoutModel) {
        collageView.visibility = View.VISIBLE
        puzzle = layoutModel
        collageView.setLayoutPuzzle(puzzle!!)
        var i = 0
        for (puzzlePieceView in puzzle!!.hintGroups) {

            puzzlePieceView.order = i

            i++
        }
        // A non-empty PieceOrder.swapIndices, which needs at least two entries, swaps the orders
        // of those two pieces. With [1, 3], piece 1 gets order 3 and piece 3 gets order 1.
        if (PieceOrder.swapIndices.size != 0) {
            var i = 0
            while (i < puzzle!!.hintGroups.size) {
                if (i == PieceOrder.swapIndices[0] as Int) {
                    (puzzle!!.hintGroups[i]).order = PieceOrder.swapIndices[1] as Int
                }
                if (i == PieceOrder.swapIndices[1] as Int) {
                    (puzzle!!.hintGroups[i]).order = PieceOrder.swapIndices[0] as Int
                }
                i++
            }
        }
        // get singelton instance
        val instance = CanvasSizeHolder.instance ?: throw NullPointerException("CreateSingleton()")
        val collageParams = layoutParams as f_2
        collageParams.width = instance.width.toInt()
        collageParams.height = instance.height.toInt()
        layoutParams = collageParams

        // This cast needs the background to sit in a RelativeLayout; the background always takes
        // the full canvas size.
        val backgroundParams = blurBackground.layoutParams as RelativeLayout.LayoutParams
        backgroundParams.width = instance.width.toInt()
        backgroundParams.height = instance.height.toInt()
        blurBackground.layoutParams = backgroundParams

        // In the non-DIY editor the collage view also fills the canvas and the stored padding is
        // applied below. In DIY mode its size and padding stay as they were.
        if (!diyEditor) {
            val collageViewParams = collageView.layoutParams as RelativeLayout.LayoutParams
            collageViewParams.width = instance.width.toInt()
            collageViewParams.height = instance.height.toInt()
            collageView.layoutParams = collageViewParams
        }
        requestLayout()
        if (!diyEditor) {
            setAllpadding(paddingLayout)
        }
        // A template with a non-zero corner round is copied into layoutRound, whose setter sends
        // it back to collageView.
        if (collageView.roundSize != 0f) {
            layoutRound = collageView.roundSize
        }
    }

    open fun setCollageImageLoadingListener(startLoadingListener: ImageLoadingListener?) {

    }

    open fun setCollageLoadingListener(callbackListener: CollageLoadingListener?) {
        loadingListener = callbackListener
    }

    open fun setBackground(resources_id: Int) {
        selectedIndex = -1
        clearBackground()
        blurBackground.setImageResource(resources_id)
    }

    open fun setBackground(bitmap: Bitmap?) {
        selectedIndex = -1
        // The old background is cleared only for a different bitmap. Callers must pass a bitmap:
        // with null, backgroundBitmap is null at the last line and the !! throws.
        if (backgroundBitmap != bitmap) {
            clearBackground()
            backgroundBitmap = bitmap
        }
        blurBackground.background = null
        blurBackground.setImageResource(0)
        // Through BlurImageView.setImageBitmap, this bitmap also becomes the blur source.
        blurBackground.setImageBitmap(backgroundBitmap!!)
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
