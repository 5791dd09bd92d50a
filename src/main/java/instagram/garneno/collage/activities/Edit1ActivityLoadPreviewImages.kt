/*
 * Runs onAllPreviewsLoaded on the main thread in a coroutine tied to the activity's lifecycle.
 */
package instagram.garneno.collage.activities


import instagram.panocut.collage.activities.Edit1Activity
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun Edit1Activity.launchAllPreviewsLoaded() {
    lifecycleScope.launch(Dispatchers.Main) {
        onAllPreviewsLoaded()
    }
}
