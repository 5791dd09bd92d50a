/*
 * Draws one IconButton centered in a full-screen Box. Its click handler is ActivityClose built
 * from the activity and 0, and its content is LanguageScreenContent for the language builder,
 * wrapped by composableLambda.
 */
package com.oblavel.commons.languages

import androidx.activity.p_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ActivityScaffoldContent(private val activity: p_2, private val languageBuilder: Language.Builder): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the composer is skipping and the masked flags equal 2. For
        // example, changed = 2 gives 2 and 11 = 2, so a skipping composer jumps to skipToGroupEnd.
        if ((changed and 11) != 2 || !composer.skipping) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Only onClick and content are given; modifier, enabled, colors and interactionSource use their defaults.
                IconButton(ActivityClose(activity, 0), null, false, null, null, composableLambda(
                    composer,
                    1056858956,
                    true,
                    LanguageScreenContent(languageBuilder)), composer, 196608, 30)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
