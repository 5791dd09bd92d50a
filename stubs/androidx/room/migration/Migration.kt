// Stand-in for androidx.room.migration.Migration.
package androidx.room.migration

/**
 * Has no migrate method, unlike Room's.
 */
abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int)
