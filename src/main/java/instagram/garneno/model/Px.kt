/*
 * Holds integer height, size and width, and can be written with Java serialization.
 */
package instagram.garneno.model

import java.io.Serializable

data class Px(
    val height: Int,
    val size: Int,
    val width: Int
) : Serializable
