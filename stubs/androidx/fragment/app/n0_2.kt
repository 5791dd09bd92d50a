// Stand-in for AndroidX activity-result contract objects that the code creates as n0_2(kind).
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** A contract that requests a permission when given a String and starts an activity for its result when given an Intent. */
class n0_2(@JvmField val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val permission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: Any?): Intent =
        if (input is String) permission.createIntent(context, input) else input as Intent

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        if (intent?.action == ActivityResultContracts.ACTION_REQUEST_PERMISSIONS || intent?.hasExtra(ActivityResultContracts.EXTRA_PERMISSION_GRANT_RESULTS) == true)
            permission.parseResult(resultCode, intent)
        else ActivityResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: Any?): Any? =
        if (input is String) permission.getSynchronousResult(context, input) else null
}
