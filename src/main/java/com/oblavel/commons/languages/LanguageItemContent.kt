/*
 * Renders one row of a lazy language list. It reads the item at the given index, builds a
 * single-child layout node with SingleChildMeasurePolicy, and fills it with LanguageItemRow styled
 * from languageBuilder.languageItemBuilder. The shared currentIndex state decides which row gets
 * the selected text color and the check icon. Each row builds its own LanguageClickHandler from
 * its index, the callback, the item and that state. LanguageItemRowRestarter keeps a row's
 * arguments so that LanguageItemRow can be called again with the same values.
 */
package com.oblavel.commons.languages

import androidx.compose.foundation.layout.l0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import interaction.MutableInteractionSource
import interaction.MutableInteractionSourceImpl

public class LanguageItemContent(
    public val items: List<LanguageItem>,
    public val languageBuilder: Language.Builder,
    public val onLanguageChange: (Int) -> Unit,
    public val currentIndex: MutableState<Int>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    public override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var idx = changed
        // The low bits (mask 6) are filled in only when the caller left them clear: 4 if the
        // composer reports the scope as different, 2 if not. The bits under mask 0x30 get 32 or 16
        // the same way for index.
        if ((changed and 6) == 0) idx = idx or if ((composer as ComposerImpl).g(scope)) 4 else 2
        if ((changed and 0x30) == 0) idx = idx or if ((composer as ComposerImpl).e(index)) 32 else 16
        // Skip recomposition when nothing this row depends on has changed.
        if ((idx and 0x93) == 0x92 && (composer as ComposerImpl).x()) {
            // For example, changed 0x80 with both checks unchanged gives 0x80|2|16 = 0x92. That
            // matches the mask, so if x() also holds, N() is called and no further work is done
            // for this row.
            composer.N()
            return
        }
        // items[index] throws IndexOutOfBoundsException for an index outside the list, before any
        // call is made on composerImpl.
        val item = items[index]
        val composerImpl = composer as ComposerImpl
        composerImpl.S(1482261369)

        // Single-child layout node holding the row.
        val rememberBox = SingleChildMeasurePolicy
        val modifierForDirection = Modifier
        val currentCompositeKeyHash = composerImpl.P
        val currentComposition = composerImpl.m()
        val modifierForDirection2 = androidx.compose.ui.l_2.d(composerImpl, modifierForDirection)
        val constructor = ComposeUiNode.Constructor
        composerImpl.W()
        if (composerImpl.O) composerImpl.l(constructor) else composerImpl.g0()
        androidx.compose.runtime.b_2.q(composerImpl, rememberBox, ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.b_2.q(composerImpl, currentComposition, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key-hash setter runs when O is true, or when H() returns a value other than the hash
        // read before the node was set up.
        if (composerImpl.O || composerImpl.H() != currentCompositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                currentCompositeKeyHash,
                composerImpl,
                currentCompositeKeyHash,
                setCompositeKeyHash
            )
        }
        androidx.compose.runtime.b_2.q(composerImpl, modifierForDirection2, ComposeUiNode.SetModifier)

        // The background color comes from lItemBackground and is resolved through b_2.h with the
        // composer, as are the text and divider colors below.
        val backgroundModifier = androidx.compose.foundation.g.d(
            l0_2.a,
            com.google.android.play.core.appupdate.b_2.h(composerImpl, languageBuilder.languageItemBuilder.lItemBackground),
            androidx.compose.ui.graphics.v_2.a
        )
        val defaultMaterialIndication = androidx.compose.material3.v_2.b()
        composerImpl.S(214552100)
        var interactionSource = composerImpl.H()
        // A new MutableInteractionSourceImpl is created and passed to d0 only when H() returns
        // j.a. Otherwise the object H() returned is reused as the row's interaction source.
        if (interactionSource === androidx.compose.runtime.j.a) {
            interactionSource = MutableInteractionSourceImpl()
            composerImpl.d0(interactionSource)
        }
        val rememberedSource = interactionSource as MutableInteractionSource
        composerImpl.p(false)
        // When currentIndex.value equals index, the row gets languageNameColor and checkedIcon.
        // Otherwise it gets nativeLanguageNameColor and a null icon. Because the row reads
        // currentIndex.value here, any write to that state changes which row shows as selected.
        LanguageItemRow(
            androidx.compose.foundation.g.f(
                backgroundModifier,
                rememberedSource,
                defaultMaterialIndication,
                false,
                null,
                LanguageClickHandler(index, onLanguageChange, item, currentIndex),
                28
            ),
            com.google.android.play.core.appupdate.b_2.h(
                composerImpl,
                if (currentIndex.value == index) languageBuilder.languageItemBuilder.languageNameColor
                else languageBuilder.languageItemBuilder.nativeLanguageNameColor
            ),
            item,
            languageBuilder.languageItemBuilder.languageTextSize,
            androidx.compose.ui.text.font.b0_2.b(
                androidx.compose.ui.text.font.b0_2.a(languageBuilder.languageItemBuilder.fontFamily)
            ),
            if (currentIndex.value == index) languageBuilder.languageItemBuilder.checkedIcon else null,
            com.google.android.play.core.appupdate.b_2.h(composerImpl, languageBuilder.languageItemBuilder.dividerColor),
            languageBuilder.languageItemBuilder.dividerHeight,
            languageBuilder.languageItemBuilder,
            composerImpl,
            134218240
        )
        composerImpl.p(true)
        composerImpl.p(false)
    }
}

/** Re-runs LanguageItemRow with the values captured at construction. */
class LanguageItemRowRestarter(
    val modifier: Modifier,
    val color: Long,
    val languageData: LanguageItem,
    val fontSize: Float,
    val fontWeight: androidx.compose.ui.text.font.o_2?,
    val maxLines: Int?,
    val borderColor: Long,
    val itemIndex: Int,
    val languageItemBuilder: Language.LanguageItemBuilder,
    val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    // p2 is unused and changedFlags gets its lowest bit set.
    return com.oblavel.commons.languages.LanguageItemRow(modifier, color, languageData, fontSize,
        fontWeight, maxLines, borderColor, itemIndex, languageItemBuilder, p1,
        updateChangedFlags(changedFlags or 1))
  }
}
