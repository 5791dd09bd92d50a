/*
 * Captures padding, the language builder and list, two callbacks and an optional r_2 value, and
 * composes LanguageContent with them when invoked.
 */
package com.oblavel.commons.languages

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.room.r_2

class LanguageLoadingContentLambda(
    val paddingValues: PaddingValues,
    val languageBuilder: Language.Builder,
    val languageList: ArrayList<LanguageItem>,
    val loading: (Boolean) -> Unit,
    val onLoadLanguage: () -> Unit,
    val extras: r_2?,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Names differ across this call: loading is passed as onLoadLanguage, the stored
        // onLoadLanguage as reload, and extras as selectedLanguage; changed again gets bit 0 set.
        LanguageContent(
            paddingValues = paddingValues,
            languageBuilder = languageBuilder,
            list = languageList,
            onLoadLanguage = loading,
            reload = onLoadLanguage,
            selectedLanguage = extras,
            composer = composer,
            changed = updateChangedFlags(this.changed or 1),
        )
    }
}
