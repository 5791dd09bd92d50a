/*
 * Stores the full argument set of CropOverlayKt.ImageCropper and makes that call again with the
 * composer it is given. The stored set includes the nullable modifier, bitmap, URI, style, overlay
 * configuration, result callback and CropController. The callbacks onCropStart, onCropReset and
 * onHashUpdate are passed as captured, so each call made from this object gets the same listeners.
 */
package com.oblavel.cropper

import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.settings.CropProperties
import com.oblavel.cropper.settings.CropStyle

public class CropperContent(
    private val modifier: androidx.compose.ui.p_2?,
    private val imageBitmap: androidx.compose.ui.graphics.y_2?,
    private val imageUri: String?,
    private val cropStyle: CropStyle?,
    private val cropProperties: CropProperties,
    private val cropMode: Int,
    private val showGrid: Boolean,
    private val isCircular: Boolean,
    private val isEnabled: Boolean,
    private val cropBuilder: Crop.Builder,
    private val overlayConfig: OverlayConfig?,
    private val isLoading: Boolean,
    private val onCropStart: og.a_2<Any?>,
    private val onCropReset: og.a_2<Any?>,
    private val onHashUpdate: og.c_2<Any?, Any?>,
    private val onCropResult: og.g?,
    private val cropInfo: CropController?,
    private val `$changed`: Int,
    private val `$changed1`: Int
) : og.e_2 {
    /**
     * p2 is unused. $changed has its 1 bit forced on before b_2.u, so 2 becomes 3, while $changed1
     * goes through b_2.u as stored. The result is always ag.j.a.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any {
        val `composer`: androidx.compose.runtime.k_2? = p1 as androidx.compose.runtime.k_2?
        CropOverlayKt.ImageCropper(
            modifier,
            imageBitmap,
            imageUri,
            cropStyle,
            cropProperties,
            cropMode,
            showGrid,
            isCircular,
            isEnabled,
            cropBuilder,
            overlayConfig,
            isLoading,
            onCropStart,
            onCropReset,
            onHashUpdate,
            onCropResult,
            cropInfo,
            composer,
            androidx.compose.runtime.b_2.u(`$changed` or 1),
            androidx.compose.runtime.b_2.u(`$changed1`)
        )
        return ag.j.a
    }
}
