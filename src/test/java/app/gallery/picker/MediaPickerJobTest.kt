/*
 * Robolectric tests of the media picker against a fake MediaStore provider. open writes three
 * small JPEGs, registers the provider, grants read permissions and starts MediaActivity with a
 * pick limit. openFolder waits for the one folder row, checks its bucket data, clicks it and waits
 * for a new list of the three images. The tests then click cells and check either the result
 * intent or the activity's selection.
 */
package app.gallery.picker

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import instagram.panocut.R
import instagram.panocut.mediagallary.MediaActivity
import instagram.panocut.mediagallary.builder.MediaGallery
import instagram.panocut.mediagallary.enums.MediaType
import instagram.panocut.mediagallary.enums.SupportedMediaType
import instagram.panocut.mediagallary.model.MediaBucketData
import instagram.panocut.mediagallary.model.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.graphics.Bitmap
import java.io.File
import instagram.panocut.waitFor
import java.time.Duration

/** Picker (J12): 3 images in one MediaStore folder; the folder lists 3, picks come back in pick order. */
@RunWith(RobolectricTestRunner::class)
class MediaPickerJobTest {

    /** MediaStore's Files table holding 3 JPEGs of bucket 7 ("Camera"), real files in [dir]. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            // The cursor takes exactly the projection the picker asks for; a query without one
            // fails at the !!.
            val cursor = MatrixCursor(p!!)
            for (i in 1..3) {
                // DATE_ADDED equals i, so p3.jpg is the newest and is listed first; every row is
                // in bucket 7, named Camera.
                val row = mapOf(
                    MediaStore.MediaColumns._ID to i.toLong(), MediaStore.MediaColumns.DISPLAY_NAME to "p$i.jpg",
                    MediaStore.MediaColumns.DATA to "$dir/p$i.jpg", MediaStore.MediaColumns.DATE_ADDED to i.toLong(),
                    MediaStore.MediaColumns.MIME_TYPE to "image/jpeg",
                    MediaStore.Files.FileColumns.MEDIA_TYPE to MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                    MediaStore.MediaColumns.SIZE to 1000L, MediaStore.Files.FileColumns.DURATION to 0L,
                    MediaStore.MediaColumns.BUCKET_ID to 7L, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME to "Camera"
                )
                // Values are ordered by the projection, and a column not in the map gets null.
                cursor.addRow(p.map { row[it] })
            }
            return cursor
        }
        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * Writes are refused: insert returns no uri and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        /** A folder with dots in its path, as WhatsApp's is. */
        val dir: File = File(System.getProperty("java.io.tmpdir"), "picker-test/Android/media/com.whatsapp/Camera")
    }

    private fun open(count: Int): MediaActivity {
        dir.mkdirs()
        // Real 8×8 JPEG files stand behind the DATA paths the provider reports.
        for (i in 1..3) File(dir, "p$i.jpg").outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Under the "media" authority, the one MediaStore uses, the provider answers the picker's
        // queries.
        Robolectric.setupContentProvider(Media::class.java, "media")
        // READ_MEDIA_IMAGES covers newer SDK levels and READ_EXTERNAL_STORAGE older ones, so the
        // grant holds whichever one the picker checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // A plain activity serves as the caller that createIntent needs.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // count is the second argument; the tests pass 10 and 1 and treat it as the pick limit.
        val builder = MediaGallery.Builder(
            MediaType.IMAGE, count, 101, 1, true, false, false, true, false, 3, "",
            MediaGallery.VideoValidationBuilder(false, false, 0, null, null, false, 0, null, null, false, 0, null, null),
            "", "", ArrayList<SupportedMediaType>()
        )
        val intent = MediaGallery.createIntent(caller, builder.build())
        return Robolectric.buildActivity(MediaActivity::class.java, intent).setup().get()
    }

    private fun list(activity: MediaActivity): RecyclerView {
        // Collects every RecyclerView under media_container depth first; the last one found is
        // taken as the list on screen, which is the item list once a folder is open.
        val lists = ArrayList<RecyclerView>()
        fun walk(v: android.view.View) {
            if (v is RecyclerView) lists.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.requireViewById(R.id.media_container))
        return lists.last()
    }

    private fun openFolder(activity: MediaActivity): RecyclerView {
        // The folder list must show exactly one row, since all three images share bucket 7.
        waitFor("the folder list", Duration.ZERO) { list(activity).adapter?.itemCount == 1 }
        val folders = list(activity)
        val folder = (folders.adapter as media.MediaBucketAdapter).items[0]
        // The cover is p3.jpg, the newest, and the count is 3.
        assertEquals(MediaBucketData(7L, "Camera", "$dir/p3.jpg", 3, 0, MediaType.IMAGE), folder)
        folders.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The !== check makes sure a different list replaced the folder list, rather than the
        // folder list itself reaching three rows.
        waitFor("the folder's items", Duration.ZERO) { list(activity) !== folders && list(activity).adapter?.itemCount == 3 }
        return list(activity)
    }

    @Test
    fun twoPicksComeBackInPickOrder() {
        val activity = open(10)
        val items = openFolder(activity)
        // Newest first: position 0 is p3.jpg, position 2 is p1.jpg.
        items.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // media_done finishes the picker and sets the result read below.
        activity.requireViewById<android.view.View>(R.id.media_done).performClick()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("UNCHECKED_CAST")
        val picked = result.getSerializableExtra("key_media_paths") as ArrayList<MediaItem>
        // The result follows pick order, p1 then p3, not grid order, where p3 comes first.
        assertEquals(listOf("$dir/p1.jpg", "$dir/p3.jpg"), picked.map { it.path })
    }

    @Test
    fun atMostOneRefusesASecondPick() {
        val activity = open(1)
        val items = openFolder(activity)
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // With a limit of 1, this second click, on p2, must leave the selection as it was.
        items.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("$dir/p3.jpg"), activity.selectedMedia.map { it.path })
    }
}
