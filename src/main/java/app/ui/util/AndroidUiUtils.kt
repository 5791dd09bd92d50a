/*
 * Static helpers for activities and content URIs, held in a companion with no state shared between
 * methods. They build drawables and picker intents, read the default display's metrics, hide the
 * keyboard, check a permission, style the system bars and resolve a URI's size or file path.
 * getFileSize tries a file descriptor first and falls back to a MediaStore query.
 */
package app.ui.util

import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.graphics.drawable.GradientDrawable
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.activity.p_2
import androidx.core.view.t0_2
import androidx.core.view.v1
import androidx.core.view.w1_2
import androidx.core.view.x1_2


import instagram.panocut.mediagallary.MediaActivity

import java.io.FileNotFoundException

import p3.AdCounter

abstract class AndroidUiUtils {
    companion object {
        @JvmField
        val matrixBuffer = FloatArray(9)

        @JvmStatic
        fun createRoundedBackground(color: Int, radius: Float): GradientDrawable =
            GradientDrawable().apply {
                cornerRadius = radius
                setColor(color)
                shape = GradientDrawable.RECTANGLE
            }

        @JvmStatic
        fun ContextWrapper.getDisplayMetrics2(): DisplayMetrics {
            val display = (this.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(
                Display.DEFAULT_DISPLAY
            )
            val displayContext =
                this.createDisplayContext(display)
            return displayContext.resources.displayMetrics
        }

        @JvmStatic
        fun createMediaPickerIntent(enableImage: Boolean, enableVideo: Boolean, enableAll: Boolean): Intent {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            if (enableImage) {
                intent.type = "image/*"
            } else if (enableVideo) {
                intent.type = "video/*"
            } else if (enableAll) {
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            }
            return intent
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            // Does nothing when no view has focus, since the window token comes from the focused
            // view.
            if (activity.currentFocus != null) {
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            }
        }

        @JvmStatic
        fun hasPermission(context: MediaActivity, permission: String): Boolean = ContextCompat.checkSelfPermission(
            context, permission
        ) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun getFileSize(uri: Uri, contentResolver: ContentResolver): Long {
            val typedFileDescriptor = try {
                contentResolver.openAssetFileDescriptor(uri, "r")
            } catch (exception: FileNotFoundException) {
                null
            }

            // use closes the descriptor. A missing file or an unknown length both lead to the
            // fallback.
            val fileSize = typedFileDescriptor?.use { it.length } ?: AssetFileDescriptor.UNKNOWN_LENGTH
            if (fileSize != AssetFileDescriptor.UNKNOWN_LENGTH) return fileSize

            // The scheme comparison is case-sensitive, and a null scheme skips the query.
            val uriSchemeIsContent = uri.scheme.equals("content", false)
            if (uriSchemeIsContent) {
                val projection = arrayOf(MediaStore.MediaColumns.SIZE)
                val query = contentResolver.query(uri, projection, null, null, null)
                query?.use {
                    val quality = it.getColumnIndex(MediaStore.MediaColumns.SIZE)
                    // A missing SIZE column gives UNKNOWN_LENGTH. On an empty cursor, getLong
                    // throws and runCatching turns that into UNKNOWN_LENGTH too.
                    return if (quality != -1) {
                        it.moveToFirst()
                        runCatching {
                            it.getLong(quality)
                        }.getOrDefault(AssetFileDescriptor.UNKNOWN_LENGTH)
                    } else AssetFileDescriptor.UNKNOWN_LENGTH
                }
            }
            return AssetFileDescriptor.UNKNOWN_LENGTH
        }

        @JvmStatic
        fun setupSystemBars(activity: p_2, color: Int) {
            if (color != -1) {
                activity.window.navigationBarColor = color
            }
            t0_2.k(activity.window, true)

            val window: Window = activity.window
            val view: View = activity.window.decorView.requireViewById(android.R.id.content)
            val onApplyWindowInsets = AdCounter(view)

            val insetsController: t0_2 = when {
                Build.VERSION.SDK_INT >= 35 -> x1_2(window, onApplyWindowInsets)
                Build.VERSION.SDK_INT >= 30 -> w1_2(window, onApplyWindowInsets)
                else -> v1(window, onApplyWindowInsets)
            }
            insetsController.m(519)
            insetsController.l()
        }

        @JvmStatic
        fun setStatusBarColor2(activity: p_2, color: Int) {
            // statusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
            // the flag is added first.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = color
        }

        @JvmStatic
        fun getRealPathFromUri(
            contentUri: Uri,
            activity: Activity
        ): String {
            val cursor: Cursor =
                activity.contentResolver.query(contentUri, null, null, null, null)!!
            val result = cursor.use {
                val column_index: Int = cursor.getColumnIndex("_data")
                cursor.moveToFirst()
                cursor.getString(column_index)
            }
            return result!!
        }
    }
}
