// Stand-in for AndroidX core ContentInfoCompat's API 31 builder under the renamed name the code uses.
package content

import android.content.ClipData
import androidx.core.view.d_2

class ContentInfoHelper(clip: ClipData, source: Int) : d_2() {
    init {
        x = clip
        y = source
    }
}
