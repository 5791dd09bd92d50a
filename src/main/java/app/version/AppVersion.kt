/*
 * Fixed app version whose ordering, equality and hash all come from versionCode. toString returns
 * the dotted name, and current is one shared instance.
 */
package app.version

/**
 * Version packed into a single comparable int.
 */
class AppVersion : Comparable<AppVersion> {
    val versionCode = 131349

    override fun toString(): String {
        return "2.1.21"
    }

    override fun hashCode() = versionCode

    override fun compareTo(other: AppVersion): Int {
        // The sign of the difference gives the order. Every instance holds the same code, so any
        // two instances compare as 0.
        return versionCode - other.versionCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val appVersion = other as? AppVersion ?: return false
        return versionCode == appVersion.versionCode
    }

    companion object {
        val current = AppVersion()
    }
}
