// Stand-in for a merged view binding under an obfuscated package: x = root, y = the progress indicator.
package u7

import android.view.View
import androidx.viewbinding.ViewBinding

class j(@JvmField val x: View, @JvmField val kind: Int, @JvmField val y: View, @JvmField val flag: Boolean) : ViewBinding {
    override val root: View get() = x
}
