/*
 * A single composable lambda that picks one of two screens by kind and forwards the builder to
 * LanguageScreen or CropControls, along with its stored changed flags with the low force bit set.
 */
package com.oblavel.commons.languages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.oblavel.cropper.builder.Crop
import com.oblavel.cropper.CropControls
import java.io.Serializable

class BuilderContentLambda(
    val builder: Serializable,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // kind 0 renders the language screen, any other kind the crop controls
        if (kind == 0) {
            // The builder must match kind: a Crop.Builder with kind 0 fails this cast with
            // ClassCastException.
            LanguageScreen(builder as Language.Builder, composer, updateChangedFlags(this.changed or 1))
        } else {
            CropControls(builder as Crop.Builder, composer, updateChangedFlags(this.changed or 1))
        }
    }
}
