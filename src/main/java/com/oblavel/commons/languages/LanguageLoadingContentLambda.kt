package com.oblavel.commons.languages

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.room.r_2

class LanguageLoadingContentLambda(
    val paddingValues: PaddingValues,
    val languageBuilder: Language.Builder,
    val languageList: ArrayList<LanguageItem>,
    val loading: Function1<LanguageItem, Unit>,
    val onLoadLanguage: () -> Unit,
    val extras: r_2?,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The incoming changed argument is unused; the captured flags, with bit 0 set, go through
        // updateChangedFlags. extras may be null and is passed unchanged.
        LanguageLoadingScreen(
            paddingValues = paddingValues,
            languageBuilder = languageBuilder,
            languageList = languageList,
            loading = loading,
            onLoadLanguage = onLoadLanguage,
            extras = extras,
            composer = composer,
            changed = updateChangedFlags(this.changed or 1),
        )
    }
}
