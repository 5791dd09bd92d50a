/*
 * Turns a click on a MainActivity view into one action, chosen by the actionId set at
 * construction. The actions are dismissing a dialog or the bottom sheet, opening the app's system
 * settings page, following the update link or the rating flow, finishing the activity, counting
 * update prompts, or finishing an in-app update. All state it reads or changes belongs to the
 * given MainActivity or to the MyApplication instance.
 */
package instagram.garneno.activity

import instagram.panocut.activity.MainActivity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.ads.l40
import instagram.garneno.base.MyApplication
import instagram.garneno.utils.openUrl
import instagram.garneno.utils.rateApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityClickListener : View.OnClickListener{
    val mainActivity : MainActivity
    /**
     * Values 0 to 7 each pick their own branch in onClick; any other value goes to the
     * update-install branch.
     */
    val actionId : Int

    constructor(mainActivity: MainActivity, actionId: Int) {
        this.mainActivity = mainActivity
        this.actionId = actionId
    }

    // Always handles the first action
    constructor(mainActivity: MainActivity, marker : l40) {
        this.mainActivity = mainActivity
        this.actionId = 0
    }

    override fun onClick(view: View?) {
        when(actionId){
            0 -> {
                try {
                    mainActivity.lifecycleScope.launch(Dispatchers.IO) {
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs even if the launch throws; bottomSheetDialog must be non-null here, or
                    // the !! throws.
                    mainActivity.bottomSheetDialog!!.dismiss()
                }
            }
            1-> {
                if (mainActivity.dialog != null) mainActivity.dialog!!.dismiss()
            }
            2 -> {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The URI's specific part is this app's package name, so settings opens on this
                // app's own details page.
                val uri = Uri.fromParts(
                    mainActivity.getString(2131952119),
                    mainActivity.packageName,
                    null
                )
                intent.data = uri
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mainActivity.startActivity(intent)
                if (mainActivity.dialog != null) mainActivity.dialog!!.dismiss()
            }
            3 -> {
                // A null or empty link falls back to rateApp, so the click always opens something.
                val updateLink = MyApplication.instance!!.updateLink
                if (!updateLink.isNullOrEmpty()) {
                    openUrl(mainActivity.activity, updateLink)
                } else {
                    rateApp(mainActivity.activity)
                }
            }
            4 -> {
                mainActivity.activity.finish()
            }
            5 -> {
                // Same choice as action 3, but afterwards also closes the dialog.
                val updateLink = MyApplication.instance!!.updateLink
                if (!updateLink.isNullOrEmpty()) {
                    openUrl(mainActivity.activity, updateLink)
                } else {
                    rateApp(mainActivity.activity)
                }
                if (mainActivity.dialog != null) mainActivity.dialog!!.dismiss()
            }
            6 -> {
                // putInt takes the value first and the key second, so a stored count of 2 becomes
                // 3.
                mainActivity.storeUserData.putInt(
                    mainActivity.storeUserData.getInt("UPDATE_SHOW") + 1,
                    "UPDATE_SHOW"
                )
                if (mainActivity.dialog != null) mainActivity.dialog!!.dismiss()
            }
            7 -> {
                if (mainActivity.dialog != null) mainActivity.dialog!!.dismiss()
            }
            else -> {
                // Installs the downloaded update and stops listening for its progress
                if (mainActivity.appUpdateManager != null) {
                    val updateManager = mainActivity.appUpdateManager!!
                    updateManager.completeUpdate()
                    mainActivity.appUpdateManager?.unregisterListener(mainActivity)
                }
            }
        }
    }
}
