/*
 * Walks the home screen's tiles in one Robolectric test: it seeds the intro flag, follows the
 * splash to MainActivity, then clicks each tile and reads the intents it starts from the
 * activity's shadow. Picker results are injected with receiveResult, so the code that runs after a
 * pick runs here as it would on a device. The denied permission is fed in before the permission is
 * granted on the application shadow, so the later tiles pass the check. Each nextStartedActivity
 * call takes one intent off a single queue, so the clicks and reads must stay paired in this
 * order.
 */
package instagram.panocut.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import instagram.garneno.collage.activities.GalleryActivityCollege
import instagram.garneno.utils.PrefsHelper
import instagram.panocut.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun homeTilesOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        // With the flag set, the splash routes straight home.
        PrefsHelper(app).putBoolean("INTRO_SHOWN", true)

        // A later run: the splash goes straight to the home screen.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        val shadow = shadowOf(main)
        assertEquals(View.VISIBLE, main.binding.panoramaTile.visibility)

        // Denied media permission: the dialog shows, and its button opens the app's settings.
        main.binding.panoramaTile.performClick()
        val request = shadow.lastRequestedPermission
        // No system permission dialog runs here, so the denial is handed straight to the
        // activity's callback.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(main.dialog!!.isShowing)
        main.dialog!!.findViewById<View>(R.id.dialogPositive)!!.performClick()
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadow.nextStartedActivity.action)

        // Granted: each single-image tile picks an image and opens its screen with KEY_CROP_URI;
        // the no-crop tile opens the crop screen in its mode.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val uri = Uri.parse("content://media/external/images/media/7")
        val tiles = listOf(
            Triple(main.binding.panoramaTile, CropActivity::class.java, null),
            Triple(main.binding.noCropTile, CropActivity::class.java, "NO_CROP"),
            Triple(main.binding.gridTile, GridCropActivity::class.java, null),
        )
        // KEY_CROP_TYPE is null for the panorama and grid tiles, and "NO_CROP" only for the
        // no-crop tile.
        for ((tile, screen, cropType) in tiles) {
            tile.performClick()
            val pick = shadow.nextStartedActivityForResult
            // Returns the picked URI as the result data, which is what makes the activity start
            // its screen.
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
            val opened = shadow.nextStartedActivity
            assertEquals(screen.name, opened.component!!.className)
            assertEquals(uri.toString(), opened.getStringExtra("KEY_CROP_URI"))
            assertEquals(cropType, opened.getStringExtra("KEY_CROP_TYPE"))
        }

        // Collage opens its gallery; batch edit opens the media picker, then the editor with its paths.
        main.binding.collageTile.performClick()
        val collage = shadow.nextStartedActivity
        assertEquals(GalleryActivityCollege::class.java.name, collage.component!!.className)
        // The collage gallery is opened with a selection limit of 20 pictures.
        assertEquals(20, collage.getIntExtra("max_select_pic_key", 0))

        main.binding.batchEditTile.performClick()
        val picker = shadow.nextStartedActivityForResult
        // An empty list is enough, because only the forwarding of key_media_paths is checked.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("key_media_paths", ArrayList<String>()))
        val batch = shadow.nextStartedActivity
        assertEquals(BatchEditActivity::class.java.name, batch.component!!.className)
        assertTrue(batch.hasExtra("key_media_paths"))
    }
}
