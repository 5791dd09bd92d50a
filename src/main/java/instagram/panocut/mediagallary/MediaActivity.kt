/*
 * Hosts the media picker: onCreate reads the MediaGallery settings from the launching intent,
 * builds a hand-made toolbar binding and checks read permissions, adding GalleryFragment to
 * media_container once they are granted. openBucket adds a BucketMediaFragment on top, and back
 * removes that fragment before letting the activity close. Picked items gather in selectedMedia;
 * the done button or onMediaScanned passes a list to onMediaSelected, which returns it as
 * key_media_paths with RESULT_OK.
 */
package instagram.panocut.mediagallary

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.gallery.picker.BucketMediaFragment
import app.gallery.picker.GalleryFragment
import app.media.callbacks.BaseActivity
import app.media.callbacks.DismissRefreshListener
import instagram.panocut.R
import instagram.panocut.mediagallary.builder.MediaGallery
import instagram.panocut.mediagallary.enums.MediaType
import instagram.panocut.mediagallary.model.MediaBucketData
import instagram.panocut.mediagallary.model.MediaItem
import media.prefs.MediaBucketCache
import com.google.android.material.snackbar.Snackbar
import java.io.File

/**
 * Media picker host: the bucket list, then one bucket's items; returns RESULT_OK with
 * key_media_paths (the picked MediaItems, in the order picked).
 */
class MediaActivity : BaseActivity() {
    /**
     * Set in onCreate before updateToolbar reads it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: MediaActivityBinding
    private lateinit var mediaGallery: MediaGallery
    /**
     * Created on the first getMediaCache call and reused afterwards.
     */
    private var mediaCache: MediaBucketCache? = null
    /**
     * Insertion order is the order returned; indexOfItem matches entries by path, not by object.
     */
    val selectedMedia: ArrayList<MediaItem> = ArrayList()
    var permissionDialog: Dialog? = null
    var dialog: Dialog? = null
    var snackbar: Snackbar? = null
    var openedSettings = false
    /**
     * The open bucket fragment, or null when none is open; onBackPressed removes it when set.
     */
    private var bucketFragment: BucketMediaFragment? = null

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // An intent with no extras, or without KEY_MEDIA_GALLERY, throws here, since both the !!
        // and the cast to a non-null MediaGallery reject null.
        mediaGallery = intent.extras!!.getSerializable("KEY_MEDIA_GALLERY") as MediaGallery
        setContentView(R.layout.activity_media)
        // requireViewById throws if an id is missing, so this has to follow setContentView.
        mBinding = MediaActivityBinding(
            requireViewById(R.id.media_root),
            requireViewById(R.id.media_title),
            requireViewById(R.id.media_back),
            requireViewById(R.id.media_done),
        )
        val toolBar = getGalleryBuilder().toolBarBuilder
        (mBinding.titleView as AppCompatTextView).text = toolBar.title
        mBinding.backView.setOnClickListener { onBackPressed() }
        mBinding.doneView.setOnClickListener {
            if (selectedMedia.isNotEmpty()) onMediaSelected(selectedMedia)
        }
        updateToolbar(true)
        // After recreation the fragment manager restores fragments, so an open bucket is found
        // again here; as? gives null for any other fragment type.
        bucketFragment = supportFragmentManager.findFragmentById(R.id.media_container) as? BucketMediaFragment
        checkPermissions(false)
    }

    fun getGalleryBuilder(): MediaGallery.Builder = mediaGallery.builder

    fun getMediaCache(): MediaBucketCache =
        mediaCache ?: MediaBucketCache(this).also { mediaCache = it }

    fun indexOfItem(item: MediaItem): Int = selectedMedia.indexOfFirst { it.path == item.path }

    /** The done button shows only inside a bucket of a multi-select picker. */
    fun updateToolbar(isBucketList: Boolean) {
        mBinding.doneView.visibility =
            if (!isBucketList && getGalleryBuilder().allowMultiMedia) View.VISIBLE else View.GONE
    }

    fun checkPermissions(fromDialog: Boolean) {
        // From Android 13 images and videos each have their own permission; the picker asks for
        // those of the media it lists.
        val permissions = if (Build.VERSION.SDK_INT < 33) arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else when (getGalleryBuilder().mediaType) {
            MediaType.IMAGE -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            MediaType.VIDEO -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            MediaType.IMAGE_VIDEO -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        }
        // The container check keeps a repeated checkPermissions call, after a grant or a
        // recreation, from adding GalleryFragment twice.
        if (permissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            hasStorageAccess = true
            if (supportFragmentManager.findFragmentById(R.id.media_container) == null) {
                supportFragmentManager.beginTransaction().add(R.id.media_container, GalleryFragment()).commit()
            }
        } else if (!fromDialog) {
            // With fromDialog true, a missing permission returns without asking again; request
            // code 101 is not checked in onRequestPermissionsResult.
            requestPermissions(permissions, 101)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // All permissions must be granted: for IMAGE_VIDEO with images allowed and video denied,
        // all() is false and the dialog shows. An empty grantResults also counts as denied.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            checkPermissions(true)
        } else {
            val builder = getGalleryBuilder().permissionBuilder
            // The message falls back to the warning text when permissionSubHeading is empty.
            permissionDialog = android.app.AlertDialog.Builder(this)
                .setTitle(builder.permissionHeading)
                .setMessage(builder.permissionSubHeading.ifEmpty { getGalleryBuilder().warningUiBuilder.storagePermissionDenied })
                .setOnDismissListener(DismissRefreshListener(this))
                .create()
            permissionDialog!!.show()
        }
    }

    /** Opens one bucket over the bucket list. */
    fun openBucket(bucket: MediaBucketData) {
        val fragment = BucketMediaFragment()
        val bundle = Bundle()
        bundle.putLong("KEY_BUCKET_ID", bucket.bucketId)
        bundle.putString("KEY_BUCKET_NAME", bucket.name)
        bundle.putString("KEY_BUCKET_PATH", bucket.path)
        fragment.T(bundle)
        bucketFragment = fragment
        // add, not replace, keeps GalleryFragment underneath; with no back-stack entry,
        // onBackPressed removes this fragment itself.
        supportFragmentManager.beginTransaction().add(R.id.media_container, fragment).commit()
    }

    override fun onBackPressed() {
        val fragment = bucketFragment
        if (fragment != null) {
            // Cleared first, so the next back press with no bucket open reaches super and closes
            // the activity.
            bucketFragment = null
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        } else {
            super.onBackPressed()
        }
    }

    fun onMediaSelected(items: List<MediaItem>) {
        val intent = Intent()
        // Copied into an ArrayList, which putExtra takes as Serializable; each MediaItem is
        // Serializable.
        intent.putExtra("key_media_paths", ArrayList(items))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /** A camera picture, once scanned, is returned as the pick. */
    fun onMediaScanned(items: ArrayList<MediaItem>) {
        // runOnUiThread lets callers on any thread use this, while setResult and finish run on the
        // main thread.
        runOnUiThread { onMediaSelected(items) }
    }

    companion object {
        @JvmStatic
        fun getMediaDirectory(context: Context): File {
            // A media folder inside the app cache, created when missing; mkdirs returns false for
            // an existing folder, and that result is ignored.
            val dir = File(context.cacheDir, "media")
            dir.mkdirs()
            return dir
        }
    }
}

/**
 * Plain holder for the four views that onCreate finds by id.
 */
class MediaActivityBinding(
    val rootLayout: ConstraintLayout,
    val titleView: AppCompatTextView,
    val backView: AppCompatImageView,
    val doneView: AppCompatImageView
)
