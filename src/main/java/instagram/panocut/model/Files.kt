/*
 * Groups three serializable Px values named 50pc, 128px and original, using backticks for the
 * digit-led names.
 */
package instagram.panocut.model


import instagram.garneno.model.Px
import java.io.Serializable

data class Files(
    val `50pc`: Px,
    val `128px`: Px,
    val original: Px
) : Serializable
