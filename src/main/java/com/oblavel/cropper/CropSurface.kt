/*
 * Captures the arguments of one CropOverlayKt.CropContent call and makes it again when invoked
 * with a composer, passing on cropState, cropController and layoutInfo even when they are null.
 */
package com.oblavel.cropper

import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.state.CropState
import com.oblavel.cropper.model.CropOutline

public class CropSurface(
    private val cropBuilder: Crop.Builder,
    private val isEnabled: Boolean,
    private val cropState: CropState?,
    private val imageBitmap: androidx.compose.ui.graphics.y_2,
    private val cropRect: d0.c_2,
    private val cropOutline: CropOutline,
    private val onCropStart: og.a_2<Any?>,
    private val cropController: CropController?,
    private val layoutInfo: s0.k_2?,
    private val `$changed`: Int
) : og.e_2 {
    /**
     * Only p1 is used. The single $changed mask gets its 1 bit set before b_2.u, so 6 becomes 7.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any {
        val `$composer`: androidx.compose.runtime.k_2? = p1 as androidx.compose.runtime.k_2?
        CropOverlayKt.CropContent(
            cropBuilder,
            isEnabled,
            cropState,
            imageBitmap,
            cropRect,
            cropOutline,
            onCropStart,
            cropController,
            layoutInfo,
            `$composer`,
            androidx.compose.runtime.b_2.u(`$changed` or 1),
        )
        return ag.j.a
    }
}
