package instagram.panocut.utils

import androidx.appcompat.app.AppCompatActivity
import instagram.garneno.base.BaseActivity
import instagram.garneno.utils.PrefsHelper

/** Sends the user's profile data to the server from a screen (every few visits, after a purchase). */
object UserDataUtils {
    fun showUserDataDialog(activity: AppCompatActivity, prefs: PrefsHelper) {
        AppUtils.sendUserDataForActivity(activity, (activity as BaseActivity).commonViewModel)
    }

    fun updateUserData(activity: AppCompatActivity, prefs: PrefsHelper) {
        AppUtils.sendUserDataForActivity(activity, (activity as BaseActivity).commonViewModel)
    }
}
