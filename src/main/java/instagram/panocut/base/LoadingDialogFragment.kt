/*
 * Gives fragments a shared setup step. K resolves the host activity, opens or reuses the shared
 * AppDatabase, reports the screen to analytics in release builds and registers the fragment with
 * NetworkMonitor. The companion builds a loading Dialog for a ViewStubFragment: setupDialog
 * inflates the layout and wires key, cancel and dismiss listeners, while setupDialogOnUiThread
 * posts a DialogShowRunnable to the activity's UI thread. dismissDialog closes the dialog
 * afterwards. mActivity is first set in K, so calling getStringById before K throws on the
 * uninitialized lateinit.
 */
package instagram.panocut.base


import instagram.garneno.base.DialogShowRunnable
import instagram.garneno.base.MyApplication
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.n0_2
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.z_2
import app.graphic.ui.ViewStubFragment
import com.google.android.gms.internal.measurement.w_2
import com.google.android.material.progressindicator.CircularProgressIndicator
import download.ContentDownloader
import instagram.panocut.R
import instagram.panocut.activity.MainActivity
import instagram.panocut.activity.PanoramaPreviewActivity
import instagram.garneno.activity.SettingsActivity
import instagram.panocut.activity.WebViewActivity
import instagram.panocut.database.AppDatabase
import instagram.panocut.utils.NetworkMonitor
import u7.j

open class LoadingDialogFragment : z_2(), network.NetworkStateListener {
    var loadingBinding: j? = null
    var dialog: Dialog? = null
    var isCancelable: Boolean = true
    var stopListener: ContentDownloader? = null
    var startListener: ContentDownloader? = null
    var isDismissOnTouch: Boolean = true
    var isCancelledByUser: Boolean = false
    var isDismissed: Boolean = false
    var themeResId: Int = 0
    lateinit var database: AppDatabase
    lateinit var mActivity: Activity

    init {
        w_2(this, n0_2(4))
    }

    companion object {
        /**
         * The Dialog is assigned to fragmentLoading.dialog before inflation. If a later step
         * throws, the catch prints the error and the fragment keeps a Dialog with no content or
         * listeners.
         */
        fun setupDialog(fragmentLoading: ViewStubFragment) {
            try {
                val loadingDialog = Dialog(fragmentLoading.N<FragmentActivity>())
                fragmentLoading.dialog = loadingDialog
                loadingDialog.window!!.requestFeature(1)
                loadingDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                val view = LayoutInflater.from(fragmentLoading.mActivity).inflate(2131558482, null, false)
                // This lookup also checks the layout: a null result throws with the resource name,
                // and the catch below prints it.
                val progressIndicator = g8.a_2.i(view, 2131362597) as CircularProgressIndicator?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362597)
                    )
                fragmentLoading.loadingBinding = j(view as ConstraintLayout, 14, progressIndicator, false)

                val contentView = fragmentLoading.loadingBinding!!.x as ConstraintLayout
                loadingDialog.setContentView(contentView)
                loadingDialog.setCancelable(true)
                loadingDialog.setOnKeyListener(
                    DialogKeyListener(
                        fragmentLoading,
                        true,
                        0
                    )
                )
                loadingDialog.setOnCancelListener(
                    DialogCancelListener(
                        fragmentLoading,
                        true,
                        0
                    )
                )
                loadingDialog.setOnDismissListener(
                    DialogDismissListener(
                        fragmentLoading,
                        true,
                        0
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Any exception, including one from resolving the activity, is printed and not rethrown,
         * so a missing host leaves the dialog unshown.
         */
        fun setupDialogOnUiThread(fragmentLoading: ViewStubFragment) {
            try {
                fragmentLoading.N<FragmentActivity>().runOnUiThread(DialogShowRunnable(fragmentLoading, true))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun K(view: View) {
        mActivity = j() as Activity
        val context: Context = mActivity
        // Creates the "db_pano" database once and stores it in AppDatabase.instance, which later
        // fragments reuse.
        if (AppDatabase.instance == null) {
            val applicationContext = context.applicationContext
            val builder = lh.d_2.f(applicationContext, AppDatabase::class.java, "db_pano")
            builder.i_2 = true
            AppDatabase.instance = builder.b() as AppDatabase
        }
        database = AppDatabase.instance as AppDatabase
        try {
            val activity = mActivity
            // Activities other than these four map to an empty name, which the check below skips,
            // so no screen is reported for them.
            val screenName = when (mActivity) {
                is MainActivity -> "home_screen"
                is PanoramaPreviewActivity -> "preview_screen"
                is SettingsActivity -> "settings_screen"
                is WebViewActivity -> "webview_screen"
                else -> ""
            }
            // Reports only when the is_release string is exactly "true"; a null instance2 makes
            // the comparison false.
            if (MyApplication.instance2?.getString(R.string.is_release) == "true") {
                try {
                    if (screenName.isNotEmpty()) {
                        MyApplication.instance2!!.firebaseAnalytics?.setCurrentScreen(
                            activity,
                            screenName,
                            null
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Throws if NetworkMonitor has no instance yet. Every K call passes this fragment to
        // addListener.
        val networkMonitor = NetworkMonitor.instance
            ?: throw IllegalStateException("Error in getting instance")
        networkMonitor.addListener(this)
    }

    /**
     * Does nothing here; subclasses override it to react to connectivity changes from
     * NetworkMonitor.
     */
    override fun onNetworkStateChanged(isConnected: Boolean) {}

    fun dismissDialog() {
        try {
            (if (dialog != null) {
                dialog
            } else {
                null
            })?.let { dialog ->
                if (dialog.isShowing) {
                    // Clears the same two flags on the dialog window and on the host activity
                    // window before dismissing. N throws if there is no activity, and the catch
                    // prints that.
                    dialog.window!!.clearFlags(16)
                    dialog.window!!.clearFlags(8)
                    N<FragmentActivity>().window!!.clearFlags(16)
                    N<FragmentActivity>().window!!.clearFlags(8)
                    dialog.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getStringById(resId: Int): String {
        return mActivity.getString(resId)
    }
}
