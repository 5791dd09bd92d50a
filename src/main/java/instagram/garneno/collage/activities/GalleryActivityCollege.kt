/*
 * Image picker screen. It gathers image folders from MediaStore into pager tabs and lets taps add
 * photos to the companion list selectedImages, up to maxSelect. It shows the picks in a row and
 * hands them to the editor through CollageClickListener mode 2. The selection lives in the
 * companion object, so it outlasts any one instance; onDestroy empties it. After each change,
 * every attached GalleryFragment adapter is told to redraw. onCreate must assign binding before
 * setupViews runs, because setupViews and the lifecycle methods read its fields. Intent extras set
 * startMode and maxSelect.
 */
package instagram.garneno.collage.activities

import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.y_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.h_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.i0_2
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import bindings.ViewBindingUtils
import compat.DrawableResources
import app.puzzle.view.MemoryConfig
import gallery.GalleryHost
import instagram.garneno.R
import instagram.panocut.adapter.MultiViewAdapter
import instagram.garneno.base.MyApplication
import instagram.panocut.collage.gallerymodule.GalleryBase
import instagram.garneno.collage.gallerymodule.GalleryFragment
import instagram.garneno.collage.gallerymodule.LinearLayoutManagerCheck
import instagram.panocut.collage.gallerymodule.view.PagerSlidingTabStrip
import instagram.garneno.views.collage.RtlViewPager
import extensions.ViewAnimator

class GalleryActivityCollege : GalleryBase(), GalleryHost {

    lateinit var viewPager: RtlViewPager
    lateinit var pagerAdapter: CollagePagerAdapter
    lateinit var imageAdapter: MultiViewAdapter
    lateinit var tabStrip: PagerSlidingTabStrip
    /**
     * Taken from the boolean extra named by MyApplication.instance2.onepicMarker; false when that
     * extra is absent.
     */
    var fromExternal: Boolean = false
    var toast: Toast? = null
    lateinit var binding: h_2
    /**
     * Refers to the same list that setupViews fills, so it also holds the "All" entry at index 0.
     */
    var albumNames: ArrayList<String>? = null
    /**
     * Bound to the looper of the thread that built the activity. onDestroy clears its pending
     * posts and sets it to null.
     */
    private var handler: Handler? = Handler(Looper.myLooper()!!)
    lateinit var layoutManager: LinearLayoutManagerCheck
    private val fragments = ArrayList<GalleryFragment?>()
    private val tempList = ArrayList<Any>()
    /**
     * Defaults to 1. onCreate overwrites it from "start_activity_key"; value 3 means single pick,
     * and onResume treats 102 specially.
     */
    private var startMode = 1
    /**
     * Stays 10 only without an intent. With an intent it comes from "max_select_pic_key",
     * defaulting to 20, and it is forced to 1 when startMode is 3.
     */
    private var maxSelect = 10
    /**
     * Registered by setupViews through o().a together with this activity.
     */
    val backCallback = i0_2(
        this, 19
    )
    /**
     * Registered for "ACTION_FINISH" in onCreate and unregistered first thing in onDestroy.
     */
    private val finishReceiver = y_2(
        this, 25
    )

    /**
     * When show is true, the preview layout appears and the Glide request loads uri into the
     * preview image. A null uri leaves the layout visible without loading anything. When show is
     * false, the layout is hidden.
     */
    fun showPreviewImage(show: Boolean, uri: Uri?) {
        if (show) {
                (binding.H as LinearLayout).visibility = View.VISIBLE
                if (uri == null) return
                val glide = com.bumptech.glide.b_2.b(this).d(this)
                glide.p(uri).G(binding.G as ImageView)
        } else {
                (binding.H as LinearLayout).visibility = View.GONE
        }
    }



    companion object {
        /**
         * Shared by every instance and read by CollageClickListener. It holds Any values, while
         * onImageTapped adds only Uri values.
         */
        val selectedImages = arrayListOf<Any>()
        /**
         * Set to true in single-pick or external mode, and reset to false in onResume when
         * startMode is 102.
         */
        var isSelectionDone = false
    }


    /**
     * Wires listeners, builds the folder list for the pager and tab strip, and sets up the
     * selected-photo row. It needs binding to be initialized already.
     */
    private fun setupViews() {

        o().a(
            this,
            backCallback
        )
        (binding.I as AppCompatImageView).setOnClickListener(
            CollageClickListener2(
                this,
                0
            )
        )
        // Done button: CollageClickListener mode 2 falls into its else branch and opens the editor
        // with the current selection.
        ViewAnimator.setSafeClickListener(
            binding.J as AppCompatTextView,
            400L,
            CollageClickListener(
                this,
                2
            )
        )

        tabStrip = findViewById<PagerSlidingTabStrip>(R.id.tabStrip)!!
        viewPager = findViewById<RtlViewPager>(R.id.viewPager)!!
        val usedFolderNames = ArrayList<String>()
        try {
            // Asks only for images larger than 100000 bytes, newest first. Column index 1 is
            // therefore DATA, the file path.
            val cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_ADDED
                ),
                MediaStore.Images.Media.SIZE + ">?",
                arrayOf("100000"),
                MediaStore.Images.Media.DATE_ADDED + " desc"
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val path = cursor.getString(1)
                    // Skips null paths and paths whose only slash is at index 0. The folder is the
                    // path up to the last slash, e.g. "/sdcard/DCIM/Camera/a.jpg" gives
                    // "/sdcard/DCIM/Camera".
                    if (path != null && path.lastIndexOf("/") >= 1) {
                        val folderName = path.substring(0, path.lastIndexOf("/"))
                        // Keeps the first time each folder is seen, so the order follows the
                        // newest image in each folder.
                        if (!usedFolderNames.contains(folderName)) {
                            usedFolderNames.add(folderName)
                        }
                    }
                }
                cursor.close()
            }
        } catch (th: Throwable) {
            // Any failure, such as missing storage permission, is only logged, and the folders
            // found so far are kept.
            th.printStackTrace()
        }
        // Finds the first folder whose path contains "DCIM"; i2 stays -1 when there is none.
        val it = usedFolderNames.iterator()
        var i2 = -1
        while (true) {
            if (!it.hasNext()) {
                i2 = -1
                break
            }
            val str = it.next()
            if (str.contains("DCIM")) {
                i2 = usedFolderNames.indexOf(str)
                break
            }
        }
        if (i2 != -1) {
            // Moves that folder to the front; e.g. [A, X/DCIM] becomes [X/DCIM, A].
            val element = usedFolderNames.removeAt(i2)
            usedFolderNames.add(0, element)
        }
        albumNames = usedFolderNames
        // Done after the DCIM move, so the final order is "All", the DCIM folder, then the others.
        usedFolderNames.add(0, "All")
        val supportFragmentManager = supportFragmentManager

        // Create adapter
        pagerAdapter = CollagePagerAdapter(this, supportFragmentManager)

        // Viewpager setup
        viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current page alive.
        viewPager.offscreenPageLimit = 1
        // TabStrip setup
        tabStrip.setViewPager(viewPager)
        findViewById<View>(R.id.backButton)!!
            .setOnClickListener(CollageClickListener2(this, 1))

        (binding.L as RecyclerView).apply {
            this.addOnItemTouchListener(PointerDownTouchListener())
        }
        layoutManager = LinearLayoutManagerCheck(1)
        layoutManager.apply {
            this.r1(0)
        }
        (binding.L as RecyclerView).layoutManager = layoutManager
        // The cast changes only the static type; the list object and its contents stay as they
        // are.
        @Suppress("UNCHECKED_CAST")
        imageAdapter = MultiViewAdapter(
            this, selectedImages as ArrayList<Uri?>
        ).apply {
            // onImageTapped casts this source back to GalleryItemClickListener to remove a picked
            // photo.
            this.source = GalleryItemClickListener(
                this@GalleryActivityCollege,
            )
        }
        (binding.L as RecyclerView).adapter = imageAdapter
    }


    /**
     * When the selection is empty, it hides the selection card and row and sets the tab strip
     * dotsPosition to -1. Errors such as an uninitialized tabStrip or binding are only logged.
     */
    fun hideSelectionWhenEmpty() {
        try {
                if (selectedImages.size == 0) {
                    (binding.y as MaterialCardView).visibility = View.GONE
                    (binding.K as ConstraintLayout).visibility = View.GONE
                    tabStrip.dotsPosition = -1
                    tabStrip.invalidate()
                }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * A tap on a photo of the grid: a picked photo is dropped, another one is picked while fewer
     * than maxSelect are; the selection row, the count and the grid badges follow.
     */
    fun onImageTapped(uri: Uri) {
        // indexOf compares with equals, so tapping a photo whose Uri equals a picked one unpicks
        // it.
        val position = selectedImages.indexOf(uri)
        if (position != -1) {
            (imageAdapter.source as GalleryItemClickListener).onItemRemoved(position)
            return
        }
        // At the limit, extra taps are ignored; with maxSelect 10, an eleventh photo is not added.
        if (selectedImages.size >= maxSelect) return
        selectedImages.add(uri)
        imageAdapter.notifyDataSetChanged()
        (binding.y as MaterialCardView).visibility = View.VISIBLE
        (binding.K as ConstraintLayout).visibility = View.VISIBLE
        (binding.M as AppCompatTextView).text = selectedImages.size.toString()
        refreshFragments()
    }

    /**
     * Walks the fragments currently attached to supportFragmentManager, not the fragments field.
     * It notifies each GalleryFragment's mediaAdapter and skips null adapters.
     */
    fun refreshFragments() {
        val activeFragments = supportFragmentManager.fragments
        for (fragment in activeFragments) {
            if(fragment is GalleryFragment) {
                val adapter = fragment.mediaAdapter
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the binding by hand from the inflated layout, then sets content, texts and views,
     * registers the receiver and reads the intent extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_gallery_college, null, false)

        // Reports a view of the layout that could not be found
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cardNext = ViewBindingUtils.findChildViewById(view, R.id.cardNext) as MaterialCardView?
            ?: missingView(R.id.cardNext)
        val imagePreview = ViewBindingUtils.findChildViewById(view, R.id.imagePreview) as ImageView?
            ?: missingView(R.id.imagePreview)
        val layoutPreview = ViewBindingUtils.findChildViewById(view, R.id.layoutPreview) as LinearLayout?
            ?: missingView(R.id.layoutPreview)
        // Lookups without a val only check that the view exists; they throw through missingView
        // when it does not.
        ViewBindingUtils.findChildViewById(view, R.id.tabStrip) as PagerSlidingTabStrip?
            ?: missingView(R.id.tabStrip)
        val imageClose = ViewBindingUtils.findChildViewById(view, R.id.imageClose) as AppCompatImageView?
            ?: missingView(R.id.imageClose)
        ViewBindingUtils.findChildViewById(view, R.id.backButton) as AppCompatImageView?
            ?: missingView(R.id.backButton)
        ViewBindingUtils.findChildViewById(view, R.id.layoutHeader) as ConstraintLayout?
            ?: missingView(R.id.layoutHeader)
        val textDone = ViewBindingUtils.findChildViewById(view, R.id.textDone) as AppCompatTextView?
            ?: missingView(R.id.textDone)
        ViewBindingUtils.findChildViewById(view, R.id.layoutTop) as ConstraintLayout?
            ?: missingView(R.id.layoutTop)
        val layoutSelected = ViewBindingUtils.findChildViewById(view, R.id.layoutSelected) as ConstraintLayout?
            ?: missingView(R.id.layoutSelected)
        val recyclerSelected = ViewBindingUtils.findChildViewById(view, R.id.recyclerSelected) as RecyclerView?
            ?: missingView(R.id.recyclerSelected)
        ViewBindingUtils.findChildViewById(view, R.id.toolbar) as Toolbar?
            ?: missingView(R.id.toolbar)
        val textSelectedCount = ViewBindingUtils.findChildViewById(view, R.id.textSelectedCount) as AppCompatTextView?
            ?: missingView(R.id.textSelectedCount)
        val textTitle = ViewBindingUtils.findChildViewById(view, R.id.textTitle) as AppCompatTextView?
            ?: missingView(R.id.textTitle)
        ViewBindingUtils.findChildViewById(view, R.id.viewPager) as RtlViewPager?
            ?: missingView(R.id.viewPager)

        // Must come before the text assignments and setupViews, which all read binding fields.
        binding = h_2(
            view as ConstraintLayout,
            cardNext, imagePreview, layoutPreview, imageClose, textDone, layoutSelected,
            recyclerSelected, textSelectedCount, textTitle, 3
        )
        setContentView(binding.x as ConstraintLayout)

        (binding.N as AppCompatTextView).text = getNonNullString(R.string.image_select)
        (binding.M as AppCompatTextView).text = getNonNullString(R.string.selected_image_number)
        (binding.J as AppCompatTextView).text = getNonNullString(R.string.done)
        binding.applyThemeBackground(true)
        setupViews()

        val intent = intent
        val intentFilter = IntentFilter()
        val configUri = MemoryConfig.imageUri
        intentFilter.addAction("ACTION_FINISH")
        // Paired with unregisterReceiver(finishReceiver) in onDestroy.
        DrawableResources.registerReceiver(this, finishReceiver, intentFilter)

        // Posted to the card view, so it runs in a later UI-thread pass. It shows the card only
        // when a selection remains in the shared companion list.
        Runnable {
            (binding.y as MaterialCardView).visibility = if (selectedImages.isNotEmpty()) View.VISIBLE else View.GONE
            selectedImages.size.toString().also { (binding.M as AppCompatTextView).text = it }
        }.also {
            (binding.y as MaterialCardView).post(it)
        }
        if (intent != null) {
            startMode = intent.getIntExtra("start_activity_key", 1)
            maxSelect = intent.getIntExtra("max_select_pic_key", 20)
            // Single-pick mode ignores the extra's limit and allows just one photo.
            if (startMode == 3) {
                maxSelect = 1
            }
        }
        // Throws if MyApplication.instance2 is null; the same holds for the later reads of
        // onepicMarker.
        fromExternal = intent.getBooleanExtra(MyApplication.instance2!!.onepicMarker, false)

        // In single-pick or external mode, the pager loses its bottom margin and the selection is
        // marked done. Assigning layoutParams again makes the new margin take effect.
        if (startMode == 3 || intent.getBooleanExtra(MyApplication.instance2!!.onepicMarker, false)) {
            viewPager.run {
                (this.layoutParams as RelativeLayout.LayoutParams).bottomMargin = 0
                this.layoutParams = layoutParams
            }
            isSelectionDone = true
        }
    }


    /**
     * Unregisters the receiver, then empties the shared selection so a later instance starts
     * empty. It also resets the count text and the views, drops fragment adapter holders and
     * clears handler posts. Errors are logged, and super runs last.
     */
    override fun onDestroy() {
        unregisterReceiver(finishReceiver)
        try {
            if (selectedImages.isNotEmpty()) {
                selectedImages.clear()
                (binding.M as AppCompatTextView).text = getNonNullString(R.string.selected_image_number)
                imageAdapter.d()
                hideSelectionWhenEmpty()
                refreshFragments()
            }
            for (fragment in fragments) {
                fragment?.mediaAdapter?.let {
                    it.activePickerViews.clear()
                    it.holders.clear()
                }
            }
            fragments.clear()
            handler?.removeCallbacksAndMessages(null)
            handler = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Back finishes the activity. The method returns false for every key, back included.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 10 is handled. An empty or denied result finishes the screen. A grant
        // posts a pager adapter refresh so the pages can load images.
        if (requestCode == 10) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish()
                return
            }
            val runnable = Runnable {
                    viewPager.adapter?.notifyDataSetChanged()
            }
            handler!!.post(runnable)
        }
    }

    override fun onRestart() {
        super.onRestart()
        try {
            // Calls d() on the row adapter only while photos are selected.
            if (selectedImages.isNotEmpty()) {
                imageAdapter.d()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Mode 102 always shows the row and a text of the form image_select, space, count,
            // then selected_photo_Key; e.g. 4 picks give "<image_select> 4<selected_photo_Key>".
            if (startMode == 102) {
                (binding.y as MaterialCardView).visibility = View.VISIBLE
                (binding.K as ConstraintLayout).visibility = View.VISIBLE
                val count = selectedImages?.size?.toString() ?: "0"
                (binding.M as AppCompatTextView).text =
                    "${getNonNullString(R.string.image_select)} $count${resources.getString(R.string.selected_photo_Key)}"
                isSelectionDone = false
            }
            selectedImages?.let {
                // Repeats that display for mode 102 when the onepic extra is absent.
                if (startMode == 102 && !intent.getBooleanExtra(MyApplication.instance2!!.onepicMarker, false)) {
                    (binding.y as MaterialCardView).visibility = View.VISIBLE
                    (binding.K as ConstraintLayout).visibility = View.VISIBLE
                    val count = it.size.toString() ?: "0"
                    (binding.M as AppCompatTextView).text =
                        "${getNonNullString(R.string.image_select)} $count${getString(R.string.selected_photo_Key)}"
                }
                // With the onepic extra set, each resume empties the shared selection.
                if (intent.getBooleanExtra(MyApplication.instance2!!.onepicMarker, false)) {
                    it.clear()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
