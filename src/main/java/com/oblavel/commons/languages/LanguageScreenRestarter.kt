/*
 * Acts as the restart lambda for LanguageScreen: each invocation repeats the same call with the
 * fields stored at construction, taking only the composer from the runtime.
 */
package com.oblavel.commons.languages

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.room.r_2

/** Re-runs LanguageScreen with the captured arguments when its scope recomposes. */
class LanguageScreenRestarter(private val activity: Activity, private val paddingValues: PaddingValues, private val languageBuilder: Language.Builder, private val languageList: ArrayList<LanguageItem>, private val flag: Boolean, private val onLoadLanguage: () -> Unit, private val action: r_2, private val changed: Int): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags are ignored; instead, the stored changed value with its lowest
        // bit set goes through updateChangedFlags.
        LanguageScreen(activity, paddingValues, languageBuilder, languageList, flag, onLoadLanguage, action, composer, updateChangedFlags(changed or 1))
    }
}
