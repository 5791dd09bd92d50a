/*
 * Wraps a single boolean, which alone decides equality and hashing.
 */
package instagram.garneno.model

data class SeparatorItem(
    val bool: Boolean
)
