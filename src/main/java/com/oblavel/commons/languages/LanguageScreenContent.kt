/*
 * Draws the tool bar's back icon from the builder's backIcon drawable resource, described as
 * "Back".
 */
package com.oblavel.commons.languages

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource

/** The back button's icon. */
class LanguageScreenContent(private val languageBuilder: Language.Builder) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        Icon(painterResource(languageBuilder.toolBarBuilder.backIcon), "Back")
    }
}
