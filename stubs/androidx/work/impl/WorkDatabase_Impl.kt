// Stand-in for AndroidX WorkManager's generated database: the app schedules no work, so it holds nothing.
package androidx.work.impl

open class WorkDatabase_Impl
