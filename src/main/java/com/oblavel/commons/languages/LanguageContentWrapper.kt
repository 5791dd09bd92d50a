/*
 * Fills a slot that receives padding. It reads the current language list and remembers two
 * callbacks that write loadingFlag. It passes them, together with r_2(activity, 7), to
 * LanguageContent, then hands the flag's current value to b_2.a.
 */
package com.oblavel.commons.languages

import androidx.activity.p_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.room.r_2
import com.google.android.play.core.appupdate.b_2

class LanguageContentWrapper(private val languageBuilder: Language.Builder, private val languageList: MutableState<ArrayList<LanguageItem>>, private val loadingFlag: MutableState<Boolean>, private val activity: p_2): (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // When the mask-14 bits of changed are zero, the composer is asked whether paddingValues
        // changed, giving 4 if it did and 2 if not. So changed = 0 with equal padding yields i =
        // 2.
        val i: Int = if (changed and 14 != 0) changed else changed or if (composer.changed(paddingValues)) 4 else 2
        // For example, i = 18 gives 18 and 91 = 18, so a skipping composer may skip, while i = 2
        // gives 2 and the body runs.
        if (i and 91 != 18 || !composer.skipping) {
            val list = languageList.value
            // Both callbacks are remembered so they keep their identity across recompositions.
            composer.startReplaceGroup(1867910067)
            // With kind 0, the callback stores the Boolean it receives into loadingFlag.
            val onLoadLanguage = composer.cache(false) { StateSetter(loadingFlag, 0) }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1867912854)
            // With kind 0, the callback sets loadingFlag back to false.
            val reload = composer.cache(false) { StateResetter(loadingFlag, 0) }
            composer.endReplaceGroup()
            // Only the paddingValues bits of i are kept, and fixed flags are added for the
            // remaining arguments.
            LanguageContent(
                paddingValues = paddingValues,
                languageBuilder = languageBuilder,
                list = list,
                onLoadLanguage = onLoadLanguage,
                reload = reload,
                selectedLanguage = r_2(activity, 7),
                composer = composer,
                changed = i and 14 or 28224
            )
            b_2.a(loadingFlag.value, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
