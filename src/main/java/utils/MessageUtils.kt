package utils

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import instagram.garneno.base.MyApplication

/**
 * Messages of the media picker: a short snackbar on the picker's root view, and the network check.
 */
object MessageUtils {
    @JvmStatic
    fun showSnackbar(activity: Activity, view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = instagram.garneno.utils.isNetworkAvailable(MyApplication.instance)
}
