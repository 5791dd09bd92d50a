/*
 * Holds a version's name, title and description as one immutable value.
 */
package instagram.garneno.model

data class VersionHeaderItem(
    val versionName: String,
    val versionTitle: String,
    val versionDescription: String
)
