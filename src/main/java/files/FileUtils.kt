package files

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * The crash message file in the app's files folder.
 */
object FileUtils {
    const val CRASH_MESSAGE_DATA_FILENAME = "crash_message_data.txt"

    @JvmStatic
    @Throws(IOException::class)
    fun initialize(context: Context, name: String) {
        val file = File(context.filesDir, name)
        if (!file.exists() && !file.createNewFile()) {
            throw IOException("Could not create " + file.path)
        }
    }
}
