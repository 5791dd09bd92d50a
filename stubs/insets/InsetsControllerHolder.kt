// Stand-in for AndroidX core WindowInsetsControllerCompat(window, view): holds the controller for this API level.
package insets

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.t0_2
import androidx.core.view.v1
import androidx.core.view.w1_2
import androidx.core.view.x1_2

class InsetsControllerHolder(view: View, window: Window) {
    val insetsController: t0_2 = Build.VERSION.SDK_INT.let {
        if (it >= 35) x1_2(window, p3.h_2(view)) else if (it < 30) v1(window, p3.h_2(view)) else w1_2(window, p3.h_2(view))
    }
}
