/*
 * Packs every AnimatedLanguageSelection argument into a (Composer?, Int) -> Unit object, so the
 * same call can be made again with whatever composer is supplied.
 */
package com.oblavel.commons.languages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class AnimatedLanguageSelectionContent(
    val languageBuilder: Language.Builder,
    val languageList: ArrayList<LanguageItem>,
    val selectedIndex: Int,
    val onLanguageChange: (newValue: Int) -> Unit,
    val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    // The Int argument is ignored; the stored flags get bit 0 set before passing through
    // updateChangedFlags.
    return com.oblavel.commons.languages.AnimatedLanguageSelection(languageBuilder, languageList,
        selectedIndex, onLanguageChange, p1, updateChangedFlags(changedFlags or 1))
  }
}
