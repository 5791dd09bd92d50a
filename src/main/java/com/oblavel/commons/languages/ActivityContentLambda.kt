/*
 * Supplies the composable content for LanguageActivity: it passes the value from a_2.a, with the
 * activity, to SystemBarsOrCropBoundsAction through j0_2.c, then draws LanguageScreen from the
 * activity's builder.
 */
package com.oblavel.commons.languages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.j0_2
import com.google.accompanist.systemuicontroller.a_2

class ActivityContentLambda(
    val activity: LanguageActivity,
) : (Composer, Int) -> Unit {
    /**
     * With changed 2 the mask gives 0b0010, so the body is skipped only while the composer is
     * skipping; changed 3 gives 0b0011 and always recomposes.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Recompose unless the inputs are unchanged and the composer may skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            val systemUiController = a_2.a(composer)
            j0_2.c(SystemBarsOrCropBoundsAction(systemUiController, 0, activity), composer)
            LanguageScreen(activity.builder, composer, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
