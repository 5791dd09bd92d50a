/*
 * Wraps a LanguageListScreen call as a composable lambda, capturing the language builder, the
 * list, the activity and both callbacks so the screen can be composed later with exactly these
 * values.
 */
package com.oblavel.commons.languages

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class LanguageListContentLambda(
    val languageBuilder: Language.Builder,
    val languageList: ArrayList<LanguageItem>,
    val activity: Activity,
    val onLoadLanguage: () -> Unit,
    val onLanguageChange: Function1<LanguageItem, Unit>,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Uses the captured changed value, not the parameter, with bit 0 set: a stored 8 becomes 9
        // before updateChangedFlags.
        LanguageListScreen(
            languageBuilder = languageBuilder,
            languageList = languageList,
            activity = activity,
            onLoadLanguage = onLoadLanguage,
            onLanguageChange = onLanguageChange,
            composer = composer,
            changed = updateChangedFlags(this.changed or 1),
        )
    }
}
