package com.oblavel.commons.languages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class LanguageItemContent(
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
    // Re-invokes LanguageItemView with the exact values captured at construction; p2 is unused and
    // changedFlags gets its lowest bit set.
    return com.oblavel.commons.languages.LanguageItemView(modifier, color, languageData, fontSize,
        fontWeight, maxLines, borderColor, itemIndex, languageItemBuilder, p1,
        updateChangedFlags(changedFlags or 1))
  }
}
