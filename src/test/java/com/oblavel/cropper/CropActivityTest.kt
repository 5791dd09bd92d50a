/*
 * Exercises the cropper screen with a generated picture. A 400×200 PNG, left half red and right
 * half blue, is passed in a Crop built with its defaults. The square ratio and Apply are then
 * tapped through the Compose tree, and the saved result must be a 200×200 PNG with red on its left
 * and blue on its right. settle alternates clock steps and looper runs so that delayed and
 * background work can land, and freshTapTimes resets the debounce times before and after each
 * test. A second test expects creation to throw when the crop extra is missing.
 */
package com.oblavel.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.compose.foundation.ClickElement
import androidx.compose.runtime.UiNode
import androidx.compose.ui.platform.ComposeView
import org.robolectric.RuntimeEnvironment
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.model.CropDataSaved
import java.io.File
import utils.BitmapUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CropActivityTest {

    /**
     * Depth first, parent before children, so the search in click takes the topmost node that
     * shows the text.
     */
    private fun all(node: UiNode): List<UiNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Clicks the nearest clickable element around the element showing text. */
    private fun click(view: ComposeView, text: String) {
        // first throws when no node shows the text. The error below is reached only when a node is
        // found but no ancestor of it is clickable.
        var node: UiNode? = all(view.composer!!.root).first { it.text == text }
        while (node != null) {
            val click = (node.modifier as? androidx.compose.ui.Modifier)?.elements?.filterIsInstance<ClickElement>()?.firstOrNull()
            if (click != null) { click.onClick(); return }
            node = node.parent
        }
        error("no click for $text")
    }

    /**
     * Each round moves the shadow clock by 400 ms, runs whatever is due on the main looper, then
     * tests the condition. The 50 ms real sleep gives background threads time to work. After 100
     * rounds it returns silently, so the asserts that follow are what report a timeout.
     */
    private fun settle(until: () -> Boolean) {
        repeat(100) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(400))
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /**
     * The crop screen's taps are debounced against times kept for the process; each test's clock
     * starts afresh, so the times a former test left would swallow this test's taps.
     */
    @Before @After
    fun freshTapTimes() {
        BitmapUtil.lastClickTime = 0L
        BitmapUtil.lastTapTime = 0L
    }

    @Test
    fun squareRatioReturnsSquarePngOfTheMiddle() {
        val context = RuntimeEnvironment.getApplication()
        // left half red, right half blue
        val source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 200) source.setPixel(x, y, if (x < 200) Color.RED else Color.BLUE)
        val file = File(context.cacheDir, "source.png")
        file.outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // a builder with its defaults
        val intent = Intent(context, CropActivity::class.java).putExtra("KEY_CROP_DATA", Crop.Builder(file.absolutePath).build())

        val controller = Robolectric.buildActivity(CropActivity::class.java, intent).setup()
        val activity = controller.get()
        val view = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // the image loads on the IO dispatcher, then becomes ready after 700 ms
        var rounds = 0
        // The counter condition becomes true only at rounds = 31, so this always runs 31 rounds,
        // or 12,400 ms of shadow time. That covers the IO load and the 700 ms readiness delay.
        settle { ++rounds > 30 }

        click(view, activity.getString(R.string.square))
        // settle { true } makes exactly one round, 400 ms of clock and one idle, so the ratio
        // change lands before Apply is tapped.
        settle { true }
        click(view, "Apply")
        // Settling until isFinishing waits for the activity to set its result and close.
        settle { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = shadowOf(activity).resultIntent.getSerializableExtra("KEY_RETURN_CROP_DATA") as CropDataSaved
        val png = BitmapFactory.decodeFile(saved.cropImg)
        assertNotNull(png)
        // The square keeps the full 200 px height and takes the middle 200 px of the 400 px width,
        // source x 100 to 299. Its x 10 is source x 110, which is red, and its x 190 is source x
        // 290, which is blue.
        assertEquals(200, png.width)
        assertEquals(200, png.height)
        assertEquals(Color.RED, png.getPixel(10, 100))
        assertEquals(Color.BLUE, png.getPixel(190, 100))
    }

    /**
     * Only an unrelated extra is given, so there is no KEY_CROP_DATA. The test passes only if
     * setup throws NullPointerException.
     */
    @Test(expected = NullPointerException::class)
    fun withoutCropDataOnCreateFails() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(CropActivity::class.java, Intent(context, CropActivity::class.java).putExtra("x", 1)).setup()
    }
}
