// Stand-in for androidx.room.RoomOpenDelegate under the obfuscated name the code uses (a = createAllTables,
// c = dropAllTables, s = onCreate, t = onOpen, u = onPreMigrate, v = onPostMigrate, w = onValidateSchema).
package androidx.recyclerview.widget

import a3.SqliteConnection
import androidx.room.z_2

abstract class p0_2(@JvmField val version: Int, @JvmField val identityHash: String, @JvmField val legacyIdentityHash: String) {
    abstract fun a(connection: SqliteConnection)
    abstract fun c(connection: SqliteConnection)
    abstract fun s(connection: SqliteConnection)
    abstract fun t(connection: SqliteConnection)
    abstract fun u(connection: SqliteConnection)
    abstract fun v(connection: SqliteConnection)
    abstract fun w(connection: SqliteConnection): z_2
}
