// Stand-in for AndroidX core SoftwareKeyboardControllerCompat under the names the code uses (h_2, AdCounter).
package p3

import android.view.View

open class h_2(@JvmField val view: View)

typealias AdCounter = h_2
