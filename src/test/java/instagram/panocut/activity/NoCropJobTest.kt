package instagram.panocut.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import instagram.garneno.base.MyApplication
import instagram.garneno.utils.PrefsHelper
import instagram.panocut.enums.FunctionId
import instagram.panocut.urop.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileInputStream
import java.time.Duration
import instagram.panocut.MediaStoreFiles
import instagram.panocut.waitFor

/**
 * Launcher → home's no-crop tile → a 1200×800 photo → crop screen → editor with the whole photo;
 * 4:5 on red from the colour list with a free filter → one 4:5 JPEG, result screen, share. Unpaid:
 * a paid filter stays locked; remove background runs through the remover and its handler.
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

    @Test
    fun photoFromTheHomeTileIsFitAtFourFiveOnAListColourAndSaved() {
        val app = RuntimeEnvironment.getApplication()
        val media = Robolectric.setupContentProvider(MediaStoreFiles::class.java, MediaStore.AUTHORITY)
        val file = File(app.cacheDir, "photo.jpg")
        file.outputStream().use {
            Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        val picked = Uri.parse("content://media/external/images/media/8")
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { FileInputStream(file) }

        // Launcher → home → no-crop tile → the picked photo → crop screen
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
        assertEquals(1200, CropActivity.sourceBitmap!!.width)
        assertEquals(800, CropActivity.sourceBitmap!!.height)
        val editor = Robolectric.buildActivity(NoCropActivity::class.java, next).setup().get()
        waitFor("editor ready", Duration.ofMillis(50)) { editor.blendHelper != null }

        // 4:5, red from the background tool's colour list, a free filter; a paid filter stays locked
        tap(editor.binding.filterList.getChildAt(editor.ratioItems.indexOfFirst { it.ratio == "4:5" }))
        tap(editor.binding.listOne.getChildAt(editor.functionAdapter!!.featureArrayList.indexOfFirst { it.funId == FunctionId.BACKGROUND }))
        assertEquals(View.VISIBLE, editor.binding.listNine.visibility)
        tap(editor.binding.listNine.getChildAt(editor.colorNames.indexOfFirst { it.isNotEmpty() && isRed(Color.parseColor(it)) }))
        val freeFilter = (1 until editor.filterItems.size).first { editor.filterItems[it].paid == 0 }
        tap(editor.binding.listSeven.getChildAt(freeFilter))
        assertEquals(freeFilter, editor.filterIndex)
        tap(editor.binding.listSeven.getChildAt(editor.filterItems.indexOfFirst { it.paid != 0 }))
        assertEquals(freeFilter, editor.filterIndex)

        // Remove background: the remover finds no subject and the handler falls back; once the
        // free use is spent, the tool asks for premium instead
        val removeBg = editor.binding.listOne.getChildAt(editor.functionAdapter!!.featureArrayList.indexOfFirst { it.funId == FunctionId.REMOVE_BG })
        tap(removeBg)
        assertTrue(editor.isRemovingBackground)
        waitFor("remover answered") { !editor.isRemovingBackground }
        MyApplication.instance2!!.getAppComponent().sharedPreferences!!.edit().putBoolean("REMOVE_BG_CREDIT", true).commit()
        tap(removeBg)
        assertFalse(editor.isRemovingBackground)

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
        // The photo at the centre, as the free filter changed it
        val centre = jpeg.getPixel(jpeg.width / 2, jpeg.height / 2)
        val filtered = editor.filterBitmap!!.let { it.getPixel(it.width / 2, it.height / 2) }
        assertNotEquals(CropActivity.sourceBitmap!!.getPixel(600, 400), filtered)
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
}
