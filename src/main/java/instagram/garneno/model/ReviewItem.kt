/*
 * Wraps one text string, and equality between instances compares only that text.
 */
package instagram.garneno.model

data class ReviewItem(
    val text: String
)
