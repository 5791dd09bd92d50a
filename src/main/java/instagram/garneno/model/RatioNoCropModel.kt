/*
 * Holds a ratio string, a pro flag, a nullable drawable and a mutable selected state.
 */
package instagram.garneno.model

import android.graphics.drawable.Drawable

data class RatioNoCropModel(
    val ratio: String,
    val iSPro:Boolean,
    val drawable: Drawable?,
    var isSelected:Boolean = false
)
