package instagram.garneno.base

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import instagram.panocut.utils.ResultCallback

/**
 * A screen's launcher for activities started for a result: y launches, and x, set before each
 * launch, is told the ActivityResult.
 */
class ActivityResultHolder(activity: ComponentActivity) {
    var x: ResultCallback? = null
    val y: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { x?.onResult(it) }
}
