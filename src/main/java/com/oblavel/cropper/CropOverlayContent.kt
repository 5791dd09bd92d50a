/*
 * Holds every argument of one CropOverlayKt.CropOverlay call and makes that call again when
 * invoked with a composer. Nothing is changed on the way except the two change masks, which are
 * adjusted at invocation.
 */
package com.oblavel.cropper

import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.settings.CropType
import com.oblavel.cropper.model.CropOutline
import com.oblavel.cropper.settings.CropStyle

public class CropOverlayContent(
    private val modifier: androidx.compose.ui.p_2,
    private val showOverlay: Boolean,
    private val imageBitmap: androidx.compose.ui.graphics.y_2,
    private val overlayWidth: Float,
    private val overlayHeight: Float,
    private val gridColumns: Int,
    private val gridRows: Int,
    private val cornerRadius: Float,
    private val cropType: CropType,
    private val cropOutline: CropOutline,
    private val cropStyle: CropStyle,
    private val overlayRect: d0.c_2,
    private val backgroundColor: Long,
    private val cropBuilder: Crop.Builder,
    private val content: og.g?,
    private val `$changed`: Int,
    private val `$changed1`: Int
) : og.e_2 {
    /**
     * p2 is ignored. $changed is ORed with 1 before b_2.u, so 0 becomes 1 and 4 becomes 5, while
     * $changed1 goes through b_2.u unchanged. The result is always ag.j.a.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any {
        val `$composer`: androidx.compose.runtime.k_2? = p1 as androidx.compose.runtime.k_2?
        CropOverlayKt.CropOverlay(
            modifier,
            showOverlay,
            imageBitmap,
            overlayWidth,
            overlayHeight,
            gridColumns,
            gridRows,
            cornerRadius,
            cropType,
            cropOutline,
            cropStyle,
            overlayRect,
            backgroundColor,
            cropBuilder,
            content,
            `$composer`,
            androidx.compose.runtime.b_2.u(`$changed` or 1),
            androidx.compose.runtime.b_2.u(`$changed1`),
        )
        return ag.j.a
    }
}
