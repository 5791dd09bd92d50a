package instagram.panocut.collage.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.widget.Toast
import instagram.panocut.R
import instagram.panocut.base.CoroutineAsyncTask
import java.io.File
import java.io.FileOutputStream

/**
 * Kind 1 saves the collage: the canvas with its pieces, border, background and stickers is drawn
 * into a bitmap of the canvas size, written as a JPEG, and the result screen opens with its path.
 */
class EditorTask(val activity: Edit1Activity, val kind: Int) : CoroutineAsyncTask<Void, Void, String?>() {
    private var bitmap: Bitmap? = null

    override fun onPreExecute() {
        // Views are drawn on the main thread, after the selection border is taken away.
        activity.clearSelection()
        val container = activity.binding.layoutStickerContainer
        if (container.width > 0 && container.height > 0) {
            val result = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
            container.draw(Canvas(result))
            bitmap = result
        }
    }

    override fun doInBackground(vararg params: Void): String? {
        val result = bitmap ?: return null
        return try {
            val dir = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name))
            dir.mkdirs()
            val file = File(dir, activity.getString(R.string.app_name) + System.currentTimeMillis() + ".jpg")
            FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onPostExecute(result: String?) {
        if (result != null) {
            Edit1Activity.openResult(activity, result)
        } else {
            Toast.makeText(activity, "Could not save the collage", Toast.LENGTH_SHORT).show()
        }
    }
}
