/*
 * Runs one of four actions chosen by variant. Variants 0 and 1 color the status and navigation
 * bars from an activity's screen builder. The other variants recompute a crop state's draw
 * rectangle and then call a callback. Both constructor fields are cast inside each branch, so
 * their runtime types must match the variant.
 */
package com.oblavel.commons.languages

import com.oblavel.cropper.CropActivity
import com.oblavel.cropper.state.DynamicCropState
import com.oblavel.cropper.state.StaticCropState
import systembars.SystemBarsController

public class SystemBarsOrCropBoundsAction(
    private val systemUiController: Any,
    private val variant: Int,
    private val activity: Any
) : () -> Unit {
    override fun invoke() {
        // A mismatched pairing, such as variant 1 with a LanguageActivity, fails with
        // ClassCastException when invoked rather than when constructed.
        when (variant) {
            0 -> {
                val systemUiController = systemUiController as SystemBarsController
                val activity = activity as LanguageActivity
                // statusBarColor and navigationBarColor are used as color resource ids, resolved
                // through getColor before conversion by v_2.c.
                SystemBarsController.setStatusBarColor(systemUiController, androidx.compose.ui.graphics.v_2.c(activity.getColor(activity.builder.screenBuilder.statusBarColor))); SystemBarsController.setNavigationBarColor(systemUiController, androidx.compose.ui.graphics.v_2.c(activity.getColor(activity.builder.screenBuilder.navigationBarColor)))
            }
            1 -> {
                val systemUiController = systemUiController as SystemBarsController
                val activity = activity as CropActivity
                SystemBarsController.setStatusBarColor(systemUiController, androidx.compose.ui.graphics.v_2.c(activity.getColor(activity.builder.screenBuilder.statusBarColor))); SystemBarsController.setNavigationBarColor(systemUiController, androidx.compose.ui.graphics.v_2.c(activity.getColor(activity.builder.screenBuilder.navigationBarColor)))
            }
            2 -> {
                // In both crop branches drawAreaRect is assigned before the callback runs, so the
                // callback sees the updated rectangle.
                val cropState = systemUiController as DynamicCropState
                val onBoundsCalculated = activity as () -> Any?
                cropState.drawAreaRect = cropState.updateImageDrawRectFromTransformation(); onBoundsCalculated.invoke()
            }
            else -> {
                // Any variant other than 0, 1 or 2 lands here and expects a StaticCropState.
                val cropState = systemUiController as StaticCropState
                val onBoundsCalculated = activity as () -> Any?
                cropState.drawAreaRect = cropState.updateImageDrawRectFromTransformation(); onBoundsCalculated.invoke()
            }
        }
    }
}
