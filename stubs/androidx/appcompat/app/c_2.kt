// Stand-in for AndroidX AppCompat AlertController.AlertParams: i is the custom view.
package androidx.appcompat.app

import android.view.View

class c_2 {
    @JvmField var i: View? = null
}
