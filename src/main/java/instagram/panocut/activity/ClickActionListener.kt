/*
 * Handles clicks on the grid result screen by action code. Code 0 clears the temp-files folder,
 * dismisses the dialog and closes the screen; when returnToMain is set it also clears recentItems
 * and opens MainActivity. Any other code dismisses the dialog and, unless the screen is ready,
 * starts a SaveImageTask with its first flag true.
 */
package instagram.panocut.activity

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import instagram.panocut.utils.AppConfig
import instagram.panocut.utils.AppUtils
import java.io.File
import java.io.FileWriter

class ClickActionListener(
    private val activity: GridResultActivity,
    private val returnToMain: Boolean,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (returnToMain) {
                    AppConfig.recentItems.clear()
                }

                // Temp files live in a private app directory named after the cache directory, in
                // its tempFiles subfolder.
                val tempBase = ContextWrapper(activity).getDir(activity.cacheDir.getName(), Context.MODE_PRIVATE)

                val tempDir = File(tempBase.getAbsolutePath(), "tempFiles")

                val alreadyExists = tempDir.exists()

                // The folder and its empty .nomedia file are created only when missing;
                // deleteRecursively below runs either way.
                if (!alreadyExists) {
                    tempDir.mkdirs()
                    tempDir.mkdir()
                    val f = File(tempDir, ".nomedia")
                    val fw = FileWriter(f)
                    fw.flush()
                    fw.close()
                }

                AppUtils.deleteRecursively(tempDir)
                activity.dialog?.dismiss()

                if (returnToMain) {
                    val intent = Intent(activity, MainActivity::class.java)
                    activity.startActivity(intent)
                }

                // finish runs whether or not MainActivity was started, so with returnToMain false
                // the screen simply closes.
                activity.finish()
            }

            else -> {
                activity.dialog?.dismiss()
                if (!activity.isReady) {
                    SaveImageTask(activity, true, returnToMain).execute()
                }
            }
        }
    }
}
