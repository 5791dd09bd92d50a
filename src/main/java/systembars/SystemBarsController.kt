package systembars

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.o_2
import androidx.compose.ui.graphics.v_2
import androidx.core.view.t0_2
import insets.InsetsControllerHolder

/**
 * The controller exists only when a window is given, so with a null window both setters do
 * nothing.
 */
class SystemBarsController(val view: View, val window: Window?) {
    val controller: InsetsControllerHolder? = if (window != null) {
        InsetsControllerHolder(view, window)
    } else {
        null
    }

    companion object {
        @JvmStatic
        fun setStatusBarColor(systemBars: SystemBarsController, color: Long) {
            // Calculate the content color, choosing which action the system bars should use
            val isColorDark = v_2.u(color) > 0.5f
            val transform = com.google.accompanist.systemuicontroller.a_2.b
            val controller = systemBars.controller
            if (controller != null) {
                (controller.insetsController as t0_2).j(isColorDark)
            }
            // The color is passed through transform only when isColorDark and the controller is
            // absent or h() returns false; otherwise it is applied unchanged.
            val window = systemBars.window
            if (window != null) {
                // Light colors are transformed unless the controller reports the requested appearance
                val contentColor = if (isColorDark && (controller == null || !(controller.insetsController as t0_2).h())) {
                    (transform.invoke(o_2(color)) as o_2).a
                } else color

                // Then update the status bar color
                window.setStatusBarColor(v_2.C(contentColor))
            }
        }

        /**
         * Same steps as setStatusBarColor, using i() and g() on the controller for the navigation
         * bar.
         */
        @JvmStatic
        fun setNavigationBarColor(systemBars: SystemBarsController, color: Long) {
            // Calculate the content color, choosing which action the system bars should use
            val isColorDark = v_2.u(color) > 0.5f
            val transform = com.google.accompanist.systemuicontroller.a_2.b
            val controller = systemBars.controller
            if (controller != null) {
                (controller.insetsController as t0_2).i(isColorDark)
            }
            val window = systemBars.window
            // Contrast enforcement is turned on whenever a window exists, before the color is set.
            window?.setNavigationBarContrastEnforced(true)
            if (window != null) {
                // Light colors are transformed unless the controller reports the requested appearance
                val contentColor = if (isColorDark && (controller == null || !(controller.insetsController as t0_2).g())) {
                    (transform.invoke(o_2(color)) as o_2).a
                } else color

                // Then update the navigation bar color
                window.setNavigationBarColor(v_2.C(contentColor))
            }
        }
    }
}
