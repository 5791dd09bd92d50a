package instagram.panocut.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import instagram.garneno.base.MyApplication
import instagram.garneno.utils.PrefsHelper
import instagram.panocut.enums.FunctionId
import instagram.panocut.urop.CropImageView
import instagram.panocut.utils.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileInputStream
import java.time.Duration
import instagram.panocut.MediaStoreFiles
import instagram.panocut.waitFor

/**
 * Launcher → home's no-crop tile → a photo → crop screen → editor with the whole photo. Four colour
 * quarters: 4:5 on red from the colour list with a free filter → one 4:5 JPEG, result screen, share;
 * a paid filter stays locked; remove background finds no subject and falls back. A white photo with
 * a red disc: remove background shows the cut-out, a list colour fills the ground in the saved JPEG,
 * and the spent free use sends a second one to the offer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoCropJobTest {

    private fun isRed(c: Int) = Color.red(c) > 180 && Color.green(c) < 90 && Color.blue(c) < 90

    /** A moment passes, as between two taps of a user (taps are debounced). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** Launcher → home → no-crop tile → [photo] picked → crop screen → Next → the editor, ready. */
    private fun openEditor(photo: Bitmap): NoCropActivity {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "photo.png")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = Uri.parse("content://media/external/images/media/8")
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { FileInputStream(file) }

        AppConfig.isBgRemoved = false // as in a new process
        PrefsHelper(app).putBoolean("INTRO_SHOWN", true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        main.binding.noCropTile.performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        val crop = Robolectric.buildActivity(CropActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(app).clearNextStartedActivities() // the picker's intent
        waitFor("photo in crop view") { (crop.mBinding.cropView as CropImageView).drawable != null }

        // Next hands the whole photo to the editor
        tap(crop.mBinding.subtitleView)
        var next: Intent? = null
        waitFor("editor started") { shadowOf(crop).nextStartedActivity?.also { next = it } != null }
        assertEquals(NoCropActivity::class.java.name, next!!.component!!.className)
        assertEquals(photo.width, CropActivity.sourceBitmap!!.width)
        assertEquals(photo.height, CropActivity.sourceBitmap!!.height)
        val editor = Robolectric.buildActivity(NoCropActivity::class.java, next).setup().get()
        waitFor("editor ready", Duration.ofMillis(50)) { editor.blendHelper != null }
        return editor
    }

    private fun tool(editor: NoCropActivity, id: FunctionId) =
        editor.binding.listOne.getChildAt(editor.functionAdapter!!.featureArrayList.indexOfFirst { it.funId == id })

    @Test
    fun photoFromTheHomeTileIsFitAtFourFiveOnAListColourAndSaved() {
        val media = Robolectric.setupContentProvider(MediaStoreFiles::class.java, MediaStore.AUTHORITY)
        // Four colour quarters: no plain ground to remove
        val photo = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).apply {
                drawColor(Color.rgb(60, 90, 160))
                drawRect(600f, 0f, 1200f, 400f, Paint().apply { color = Color.GREEN })
                drawRect(0f, 400f, 600f, 800f, Paint().apply { color = Color.YELLOW })
                drawRect(600f, 400f, 1200f, 800f, Paint().apply { color = Color.CYAN })
            }
        }
        val editor = openEditor(photo)

        // 4:5, red from the background tool's colour list, a free filter; a paid filter stays locked
        tap(editor.binding.filterList.getChildAt(editor.ratioItems.indexOfFirst { it.ratio == "4:5" }))
        tap(tool(editor, FunctionId.BACKGROUND))
        assertEquals(View.VISIBLE, editor.binding.listNine.visibility)
        tap(editor.binding.listNine.getChildAt(editor.colorNames.indexOfFirst { it.isNotEmpty() && isRed(Color.parseColor(it)) }))
        val freeFilter = (1 until editor.filterItems.size).first { editor.filterItems[it].paid == 0 }
        tap(editor.binding.listSeven.getChildAt(freeFilter))
        assertEquals(freeFilter, editor.filterIndex)
        // The filter runs in the background: the user goes on once the preview shows it
        waitFor("free filter shown", Duration.ofMillis(50)) {
            editor.filterBitmap?.let { it.getPixel(it.width / 4, it.height / 4) != CropActivity.sourceBitmap!!.getPixel(300, 200) } == true
        }
        tap(editor.binding.listSeven.getChildAt(editor.filterItems.indexOfFirst { it.paid != 0 }))
        assertEquals(freeFilter, editor.filterIndex)

        // Remove background: the remover finds no subject and the handler falls back
        tap(tool(editor, FunctionId.REMOVE_BG))
        assertTrue(editor.isRemovingBackground)
        waitFor("remover answered") { !editor.isRemovingBackground }
        assertNull(editor.binding.zoomImageView.removedBgBitmap)

        // Save: one JPEG, 4:5, red where the photo doesn't reach
        tap(editor.binding.iconSix)
        var result: Intent? = null
        waitFor("result screen", Duration.ofMillis(50)) { result = shadowOf(editor).nextStartedActivity; result != null }
        assertEquals(NoCropResultActivity::class.java.name, result!!.component!!.className)
        assertEquals(1, media.rows.size)
        assertEquals(media.rows[0].second.absolutePath, result!!.getStringExtra("NO_CROP_IMAGE_PATH"))
        val jpeg = media.rows[0].second.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(4f / 5f, jpeg.width.toFloat() / jpeg.height, 0.01f)
        assertTrue(isRed(jpeg.getPixel(jpeg.width / 2, 2)))
        assertTrue(isRed(jpeg.getPixel(jpeg.width / 2, jpeg.height - 3)))
        // The photo's top-left quarter (the photo spans the width, centred), as the free filter changed it
        val centre = jpeg.getPixel(jpeg.width / 4, jpeg.height / 2 - jpeg.width / 6)
        val filtered = editor.filterBitmap!!.let { it.getPixel(it.width / 4, it.height / 4) }
        assertNotEquals(CropActivity.sourceBitmap!!.getPixel(300, 200), filtered)
        for (shift in listOf(0, 8, 16)) assertEquals((filtered shr shift and 0xff).toFloat(), (centre shr shift and 0xff).toFloat(), 8f)

        // The result screen shows it and share (the generic share button) sends its content URI
        val screen = Robolectric.buildActivity(NoCropResultActivity::class.java, result).setup().get()
        waitFor("result image", Duration.ofMillis(50)) { screen.binding.resultImage.drawable != null }
        screen.binding.shareButton3.performClick()
        val share = shadowOf(screen).nextStartedActivity
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertNotNull(uri)
        assertEquals("content", uri!!.scheme)
    }

    @Test
    fun removeBackgroundCutsOutAPlainGroundThatTheListColourFills() {
        val media = Robolectric.setupContentProvider(MediaStoreFiles::class.java, MediaStore.AUTHORITY)
        val photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).apply {
                drawColor(Color.WHITE)
                drawCircle(300f, 200f, 100f, Paint().apply { color = Color.RED })
            }
        }
        val editor = openEditor(photo)

        // The cut-out is shown: transparent ground, the red disc kept
        tap(tool(editor, FunctionId.REMOVE_BG))
        waitFor("cut-out shown", Duration.ofMillis(50)) { editor.cutoutBitmap != null && editor.binding.zoomImageView.mBitmap === editor.cutoutBitmap }
        assertTrue(AppConfig.isBgRemoved)
        val shown = editor.binding.zoomImageView.mBitmap!!
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)))
        assertTrue(isRed(shown.getPixel(shown.width / 2, shown.height / 2)))

        // A colour from the background list fills the ground; the save spends the free use
        tap(tool(editor, FunctionId.BACKGROUND))
        val black = editor.colorNames.indexOfFirst { it.isNotEmpty() && Color.parseColor(it) == Color.BLACK }
        tap(editor.binding.listNine.getChildAt(black))
        tap(editor.binding.iconSix)
        waitFor("result screen", Duration.ofMillis(50)) { shadowOf(editor).nextStartedActivity != null }
        val jpeg = media.rows.single().second.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val ground = jpeg.getPixel(jpeg.width / 2 - jpeg.width / 4, jpeg.height / 2)
        val chosen = Color.parseColor(editor.colorNames[black])
        for (shift in listOf(0, 8, 16)) assertEquals((chosen shr shift and 0xff).toFloat(), (ground shr shift and 0xff).toFloat(), 8f)
        assertTrue(isRed(jpeg.getPixel(jpeg.width / 2, jpeg.height / 2)))
        assertTrue(MyApplication.instance2!!.getAppComponent().sharedPreferences!!.getBoolean("REMOVE_BG_CREDIT", false))

        // A second use, unpaid: the offer instead of the remover
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val progress = ShadowDialog.getLatestDialog()
        tool(editor, FunctionId.REMOVE_BG).performClick()
        assertNotSame(progress, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
