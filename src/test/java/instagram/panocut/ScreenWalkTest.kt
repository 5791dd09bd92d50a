/*
 * Walks from a first launch through the home screen's ways in, using real touch events at each
 * control's centre. touch checks that a view is shown, has a size and fits on the 360×740 dp
 * display, then sends a down and an up to its root view. open asserts that an intent names the
 * expected screen before building it, started waits for a screen's next activity, and lists
 * gathers RecyclerViews for the media picker. The walk keeps one order: intro, settings, offer,
 * the three crop tiles, collage and batch edit, all from one home activity whose started intents
 * are consumed along the way.
 */
package instagram.panocut

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gallery.picker.MediaPickerJobTest
import instagram.garneno.activity.SettingsActivity
import instagram.garneno.collage.activities.GalleryActivityCollege
import instagram.garneno.collage.gallerymodule.GalleryFragment
import instagram.panocut.activity.BatchEditActivity
import instagram.panocut.activity.CropActivity
import instagram.panocut.activity.GridCropActivity
import instagram.panocut.activity.GridPreviewActivity
import instagram.panocut.activity.IntroActivity
import instagram.panocut.activity.MainActivity
import instagram.panocut.activity.NoCropActivity
import instagram.panocut.activity.PanoramaPreviewActivity
import instagram.panocut.activity.SplashActivity
import instagram.panocut.collage.activities.CollageJobTest
import instagram.panocut.collage.activities.Edit1Activity
import instagram.panocut.mediagallary.MediaActivity
import instagram.panocut.urop.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileInputStream
import java.time.Duration

/**
 * A user's ways in from the launcher on a 360×740 dp phone, by touch alone: each control touched
 * has a size and lies on the screen, and a tap at its centre, sent to its window, does its job.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The class-name check fails with a clear message when a tap started a different screen. A
     * null intent fails at the !! instead.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent?): T {
        assertEquals(screen.name, intent!!.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * The intent is kept inside the condition because nextStartedActivity removes it, so a second
     * call would return a later intent or null.
     */
    private fun started(from: Activity): Intent? {
        var next: Intent? = null
        waitFor("a screen after ${from.javaClass.simpleName}") { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** The lists in [view] and below it, in layout order. */
    private fun lists(view: View): List<RecyclerView> =
        listOfNotNull(view as? RecyclerView) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /** Taps [view] as a finger does, a moment after the last tap (taps are debounced). */
    private fun touch(view: View, name: String) {
        // A second of looper time first lets the debounce window since the previous tap pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val screen = view.resources.displayMetrics
        // Bounds are in pixels from getLocationOnScreen and are checked against displayMetrics. At
        // density d, a view must end by 360·d px across and 740·d px down.
        assertTrue("$name is 0 px or hidden", view.isShown && view.width > 0 && view.height > 0)
        assertTrue("$name is off the screen at ${at.toList()}", at[0] >= 0 && at[1] >= 0 &&
            at[0] + view.width <= screen.widthPixels && at[1] + view.height <= screen.heightPixels)
        val root = view.rootView
        val rootAt = IntArray(2).also { root.getLocationOnScreen(it) }
        // Event coordinates are relative to the root: the view's screen position minus the root's
        // own position, plus half its size. A dialog's root can sit away from the screen origin,
        // so without the subtraction taps inside dialogs would land in the wrong place.
        val x = at[0] - rootAt[0] + view.width / 2f
        val y = at[1] - rootAt[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // Down and up share one downTime, with the up 50 ms later, well under the long-press
        // timeout, so the view sees a plain click.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Half a second of looper time lets the click's handlers and the work they post run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun everyWayInIsReachedByTouch() {
        // First run: the intro's button walks its five pages, then opens home.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idling lets the splash start its next screen, which on this first run is the intro.
        shadowOf(Looper.getMainLooper()).idle()
        val intro = open(IntroActivity::class.java, shadowOf(splash).nextStartedActivity)
        // Five taps, one for each intro page. After the fifth, the intro starts the home screen.
        for (page in 1..5) touch(intro.binding.button, "intro button, page $page")
        val main = open(MainActivity::class.java, shadowOf(intro).nextStartedActivity)
        val home = shadowOf(main)

        touch(main.binding.settingsButton, "settings button")
        val settings = open(SettingsActivity::class.java, home.nextStartedActivity)
        touch(settings.binding.language, "language row")
        assertEquals("com.oblavel.commons.languages.LanguageActivity", shadowOf(settings).nextStartedActivityForResult.intent.component!!.className)

        touch(main.binding.animationView, "offer icon")
        // The close control is found and touched inside the dialog's own window, so its position
        // on screen is checked too.
        touch(main.offerDialog!!.findViewById<View>(R.id.id_00d1)!!, "offer close")
        assertFalse(main.offerDialog!!.isShowing)

        // The single-photo tiles: the system picker hands back a photo, then the screen's next step.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val file = File(app.cacheDir, "walk.jpg")
        file.outputStream().use { Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val photo = Uri.parse("content://media/external/images/media/70")
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { FileInputStream(file) }
        // Touches the tile, answers the picker request with the photo Uri, and returns the screen
        // home then starts. Clearing the application's started list keeps that intent from being
        // read again later.
        fun pick(tile: View, name: String): Intent {
            touch(tile, name)
            home.receiveResult(home.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
            return home.nextStartedActivity.also { shadowOf(app).clearNextStartedActivities() }
        }
        // Panorama and no-crop both pass through CropActivity. Only the screen started by the
        // crop's next button differs.
        for ((tile, next) in listOf(main.binding.panoramaTile to PanoramaPreviewActivity::class.java, main.binding.noCropTile to NoCropActivity::class.java)) {
            val crop = open(CropActivity::class.java, pick(tile, "${next.simpleName} tile"))
            // waitFor keeps running the looper until the crop view holds a drawable, so the next
            // tap meets a loaded photo.
            waitFor("photo in the cropper") { (crop.mBinding.cropView as CropImageView).drawable != null }
            touch(crop.mBinding.subtitleView, "crop's next")
            assertEquals(next.name, started(crop)!!.component!!.className)
        }
        val grid = open(GridCropActivity::class.java, pick(main.binding.gridTile, "grid tile"))
        waitFor("photo in the grid frame") { grid.binding.cropView.bitmap != null && grid.binding.listTwo.adapter != null }
        touch(grid.binding.resetIcon, "grid's preview")
        assertEquals(GridPreviewActivity::class.java.name, started(grid)!!.component!!.className)

        // Collage: a photo from the gallery, then Done.
        val photos = Robolectric.setupContentProvider(CollageJobTest.Photos::class.java, MediaStore.AUTHORITY)
        photos.files.add(File(Environment.getExternalStorageDirectory(), "DCIM/p.jpg").also { file.copyTo(it, true) })
        touch(main.binding.collageTile, "collage tile")
        val galleryScreen = Robolectric.buildActivity(GalleryActivityCollege::class.java, home.nextStartedActivity).setup()
        val gallery = galleryScreen.get()
        // A lambda rather than a value, so each call looks up the All folder's current grid.
        val all = { gallery.supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().first { it.folder == "All" }.gridView!! }
        // A step of Duration.ZERO runs the looper without moving the clock, giving the gallery's
        // loading only real time.
        waitFor("the gallery's photo", Duration.ZERO) { all().childCount == 1 }
        touch(all().getChildAt(0), "gallery photo")
        // One tap adds exactly one pick to the class-wide selectedImages.
        assertEquals(1, GalleryActivityCollege.selectedImages.size)
        touch(gallery.binding.J as View, "gallery's done")
        assertEquals(Edit1Activity::class.java.name, started(gallery)!!.component!!.className)
        galleryScreen.pause().stop().destroy() // as the system does, which clears the shared picks

        // Batch edit: the picker's folder, a photo, done.
        MediaPickerJobTest.dir.mkdirs()
        // Three 8×8 JPEGs go into the picker test's folder, and its Media provider is registered
        // under the authority media.
        for (i in 1..3) File(MediaPickerJobTest.dir, "p$i.jpg").outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        Robolectric.setupContentProvider(MediaPickerJobTest.Media::class.java, "media")
        touch(main.binding.batchEditTile, "batch edit tile")
        // Batch edit asks for a result. The started list is cleared right after, so later reads
        // see only new screens.
        val request = home.nextStartedActivityForResult
        shadowOf(app).clearNextStartedActivities()
        val picker = open(MediaActivity::class.java, request.intent)
        // The list is looked up on each call as the last RecyclerView under media_container.
        val list = { lists(picker.requireViewById(R.id.media_container)).last() }
        waitFor("the picker's folders", Duration.ZERO) { (list().adapter?.itemCount ?: 0) > 0 }
        touch(list().getChildAt(0), "picker folder")
        // Opening the folder must show exactly the three photos written above.
        waitFor("the folder's photos", Duration.ZERO) { list().adapter?.itemCount == 3 }
        touch(list().getChildAt(0), "picker photo")
        touch(picker.requireViewById(R.id.media_done), "picker's done")
        // The picker's result code and intent are handed back to home, which must then start batch
        // edit.
        home.receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(BatchEditActivity::class.java.name, home.nextStartedActivity.component!!.className)
    }
}
