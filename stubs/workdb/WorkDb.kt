// Stand-ins for AndroidX WorkManager's Room adapters and shared statements over its database, under the renamed package the code uses.
package workdb

import androidx.work.impl.WorkDatabase_Impl

/** An entity insert adapter over the work database (kind picks the table). */
class WorkEntityAdapter(@JvmField val database: WorkDatabase_Impl, @JvmField val kind: Int)

/** A shared SQL statement over the work database (kind picks the statement). */
class WorkStatement(@JvmField val database: WorkDatabase_Impl, @JvmField val kind: Int)
