package helper

import android.content.Context
import android.net.Uri
import java.io.Closeable
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Rounding of the values that the editors show, and small content-resolver helpers.
 */
object MathUtils {
    @JvmStatic
    fun roundFloat(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundDouble(value: Double): Long = value.roundToLong()

    /**
     * The _data column of the first row that the content resolver gives for the uri, or null.
     */
    @JvmStatic
    fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        context.contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)?.use {
            if (it.moveToFirst()) return it.getString(it.getColumnIndexOrThrow("_data"))
        }
        return null
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }
}
