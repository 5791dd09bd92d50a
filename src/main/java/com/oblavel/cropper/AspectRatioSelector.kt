/*
 * Draws one entry of the aspect ratio picker as a callable that takes a composer and a change
 * mask. invoke takes one of two paths. In one, it calls N() when the mask test passes and x()
 * returns true. In the other, it emits a layout node with FitToParentMeasurePolicy, sizes it from
 * the system display width and attaches a click modifier around AspectRatioClickHandler. It then
 * draws ratioItems through com.bumptech.glide.c_2.a, using colors, font and size from
 * cropBuilder.aspectRatioBuilder. The item is highlighted when titleState holds the same value as
 * selectedIndex.
 */
package com.oblavel.cropper

import android.app.Activity
import android.content.res.Resources
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.i1_2
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.model.AspectRatioItem as AspectRatio
import com.oblavel.cropper.model.AspectRatioList as AspectRatios

public class AspectRatioSelector(
    private val activity: Activity,
    private val columnScope: androidx.compose.foundation.layout.k_2,
    private val cropBuilder: Crop.Builder,
    private val selectedIndex: Int,
    private val ratioItems: AspectRatio,
    private val onItemClick: (com.oblavel.cropper.settings.CropOutlineProperty, AspectRatio) -> Unit,
    private val scope: kotlinx.coroutines.b0_2,
    private val selectedState: a1_2<Boolean>,
    private val titleState: a1_2<Int>,
    private val listState: androidx.compose.foundation.lazy.p_2
) : og.e_2 {
    /**
     * p1 is cast to a nullable composer and p2 must be a Number, or the casts throw; both branches
     * return ag.j.a.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any {
        val composer: androidx.compose.runtime.k_2? = p1 as androidx.compose.runtime.k_2?
        val changed: Int = (p2 as Number).toInt()
        // Only the bits in 0xb are tested. A mask of 2 or 6 gives 2 and a mask of 3 gives 3, so
        // the N() branch needs bit 2 set, bits 1 and 8 clear, and x() true.
        if ((changed and 0xb) == 2 && (composer as androidx.compose.runtime.o_2).x()) {
            (composer as androidx.compose.runtime.o_2).N()
        } else {
            val modifierCompanion = androidx.compose.ui.m_2.a
            val composerImpl = composer as androidx.compose.runtime.o_2
            // The hash is read before the node is emitted so it can be compared with H() further
            // down.
            val compositeKeyHash: Int = composerImpl.P
            val localMap: i1_2 = composerImpl.m()
            val materializedModifier = androidx.compose.ui.l_2.d(composer, modifierCompanion)
            val nodeConstructor = androidx.compose.ui.node.f_2.b
            // Emit the layout node that hosts this aspect ratio item.
            composerImpl.W()
            // O chooses between building the node from nodeConstructor with l() and calling g0().
            // The same flag also forces the hash write below.
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.g0()
            }
            // The measure policy, the local map, the hash and the materialized modifier are each
            // applied through b_2.q or a_2.z, with their own f_2 setter, in that order.
            androidx.compose.runtime.b_2.q(composer, FitToParentMeasurePolicy, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.b_2.q(composer, localMap, androidx.compose.ui.node.f_2.d)
            val setCompositeKeyHash = androidx.compose.ui.node.f_2.f
            // The hash is written only when O is set or H() returns a value other than
            // compositeKeyHash.
            if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                    compositeKeyHash,
                    composerImpl,
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }
            androidx.compose.runtime.b_2.q(composer, materializedModifier, androidx.compose.ui.node.f_2.c)

            // Item width is scaled so that the visible items span the screen width.
            val itemWidth: Double = Resources.getSystem().displayMetrics.widthPixels * 0.1555555555555556
            // itemWidth * widthScale cancels itemWidth, so each item gets availableWidth /
            // visibleCount. With six or fewer ratios the screen is shared equally. With more, 5.4
            // slots are used, so seven or more items together exceed the screen width.
            val availableWidth: Float
            val visibleCount: Float
            // Example: a display 1080 px wide at density 2.5 with 4 ratios gives 1080 / 4 = 270
            // px, and 270 / 2.5 = 108. With 8 ratios it is 1080 / 5.4 = 200 px, giving 80.
            if (AspectRatios.aspectRatioList.size <= 6) {
                availableWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
                visibleCount = AspectRatios.aspectRatioList.size.toFloat()
            } else {
                availableWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
                visibleCount = 5.4f
            }
            val widthScale: Double = availableWidth / visibleCount / itemWidth
            // The pixel width is divided by displayMetrics.density before toInt(), and 60 is
            // passed as the second size argument.
            val sizedModifier = androidx.compose.ui.draw.b_2.a(
                androidx.compose.foundation.layout.l0_2.a(
                    androidx.compose.foundation.layout.l0_2.a,
                    (qg.a_2.o(itemWidth * widthScale) / Resources.getSystem().displayMetrics.density).toInt(),
                    60
                ),
                v.g.a
            )
            val alignment = androidx.compose.ui.c_2.e
            val alignedModifier = columnScope.b(sizedModifier, alignment)
            val indication = androidx.compose.material3.v_2.b()

            // The value read by H() is reused unless it equals androidx.compose.runtime.j.a. Only
            // then is a new s.k_2 created and stored with d0, so interactionSource stays the same
            // object across passes.
            composerImpl.S(838853206)
            var remembered: Any? = composerImpl.H()
            if (remembered == androidx.compose.runtime.j.a) {
                remembered = s.k_2()
                composerImpl.d0(remembered)
            }
            val interactionSource = remembered as s.j
            composerImpl.p(false)

            // Clicks go to AspectRatioClickHandler, which gets this item's selectedIndex together
            // with onItemClick, scope and the shared selectedState, titleState and listState.
            val clickableModifier = androidx.compose.foundation.layout.m_2.h(
                androidx.compose.foundation.g.f(
                    alignedModifier,
                    interactionSource,
                    indication,
                    false,
                    null,
                    AspectRatioClickHandler(selectedIndex, onItemClick, scope, selectedState, titleState, listState),
                    28
                ),
                8
            )
            // Every color, font and size read below comes from this builder's aspectRatioBuilder.
            val cropBuilder: Crop.Builder = this.cropBuilder
            val backgroundColor = com.google.android.play.core.appupdate.b_2.h(
                composer,
                cropBuilder.aspectRatioBuilder.backgroundColor
            )
            // Example: titleState 3 with selectedIndex 3 picks selectedColor, and any other
            // titleState value picks unSelectedColor.
            val titleColor = com.google.android.play.core.appupdate.b_2.h(
                composer,
                if ((titleState.value as Number).toInt() == selectedIndex) cropBuilder.aspectRatioBuilder.selectedColor
                else cropBuilder.aspectRatioBuilder.unSelectedColor
            )
            val titleFont = androidx.compose.ui.text.font.b0_2.b(
                androidx.compose.ui.text.font.b0_2.a(cropBuilder.aspectRatioBuilder.titleFont)
            )
            val titleSize: Float = cropBuilder.aspectRatioBuilder.titleSize
            // All styling values are resolved before this call, which draws ratioItems inside
            // clickableModifier.
            com.bumptech.glide.c_2.a(
                clickableModifier,
                backgroundColor,
                titleColor,
                ratioItems,
                titleFont,
                titleSize,
                composer,
                0
            )
            composerImpl.p(true)
        }
        return ag.j.a
    }
}
