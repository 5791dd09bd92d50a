/*
 * Room open-helper delegate for schema version 1 of tbl_graphics. Method a creates the table and
 * records the identity hash in room_master_table, and c drops the table. Method w checks the live
 * table against a hand-built expected description, and returns a failed z_2 with both descriptions
 * when they differ. Methods t and v pass the connection to the database and to a_2.d.
 */
package app.database.graphics

import androidx.recyclerview.widget.p0_2
import androidx.room.util.a_2
import androidx.room.util.c_2
import androidx.room.util.f_2
import androidx.room.z_2

import instagram.garneno.database.AppDatabase_Impl

import a3.SqliteConnection

/**
 * The first hash string must match the one written into room_master_table in method a.
 */
class GraphicsOpenDelegate(val database: AppDatabase_Impl) : p0_2(1, "7ce20b9e78313ed040d00a67148097f9", "ea5f4e133a1e5ae4d3e04dcf6a3fac28") {
    override fun a(connection: SqliteConnection) {
        // graphicName is the only nullable column. id is the auto-increment primary key, and every
        // other column is NOT NULL.
        com.bumptech.glide.c_2.l(
            connection,
            "CREATE TABLE IF NOT EXISTS `tbl_graphics` (`serverId` INTEGER NOT NULL, `graphicName` TEXT, `graphicscategory_id` INTEGER NOT NULL, `graphicsSubCategoryId` INTEGER NOT NULL, `color` INTEGER NOT NULL, `bg_color` TEXT NOT NULL, `lock` INTEGER NOT NULL, `paid` INTEGER NOT NULL, `free` INTEGER NOT NULL, `graphicJson` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isDeleted` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL)"
        )
        com.bumptech.glide.c_2.l(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 with INSERT OR REPLACE keeps room_master_table at a single row holding
        // the current hash.
        com.bumptech.glide.c_2.l(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ce20b9e78313ed040d00a67148097f9')")
    }

    override fun c(connection: SqliteConnection) {
        // Only tbl_graphics is dropped; room_master_table stays.
        com.bumptech.glide.c_2.l(connection, "DROP TABLE IF EXISTS `tbl_graphics`")
    }

    override fun s(connection: SqliteConnection) {
    }

    override fun t(connection: SqliteConnection) {
        database.o(connection)
    }

    override fun u(connection: SqliteConnection) {
    }

    override fun v(connection: SqliteConnection) {
        a_2.d(connection)
    }

    override fun w(connection: SqliteConnection): z_2 {
        val map = LinkedHashMap<String, c_2>()
        // The first argument is 1 only for id, the primary key. The final flag is false only for
        // graphicName. Both mirror the CREATE statement, so a column change must be made in both
        // places.
        map.put("serverId", c_2(0, 1, "serverId", "INTEGER", null as String?, true))
        map.put("graphicName", c_2(0, 1, "graphicName", "TEXT", null as String?, false))
        map.put("graphicscategory_id", c_2(0, 1, "graphicscategory_id", "INTEGER", null as String?, true))
        map.put("graphicsSubCategoryId", c_2(0, 1, "graphicsSubCategoryId", "INTEGER", null as String?, true))
        map.put("color", c_2(0, 1, "color", "INTEGER", null as String?, true))
        map.put("bg_color", c_2(0, 1, "bg_color", "TEXT", null as String?, true))
        map.put("lock", c_2(0, 1, "lock", "INTEGER", null as String?, true))
        map.put("paid", c_2(0, 1, "paid", "INTEGER", null as String?, true))
        map.put("free", c_2(0, 1, "free", "INTEGER", null as String?, true))
        map.put("graphicJson", c_2(0, 1, "graphicJson", "TEXT", null as String?, true))
        map.put("id", c_2(1, 1, "id", "INTEGER", null as String?, true))
        map.put("isDeleted", c_2(0, 1, "isDeleted", "INTEGER", null as String?, true))
        map.put("isFavorite", c_2(0, 1, "isFavorite", "INTEGER", null as String?, true))
        // These two sets are passed empty, so the expected description lists no entries of either
        // kind.
        val set = LinkedHashSet<Any>()
        val set2 = LinkedHashSet<Any>()
        val expectedInfo = f_2("tbl_graphics", map, set, set2)
        val readInfo = a_2.l(connection, "tbl_graphics")
        // Any difference in columns, types or nullability fails validation. The message shows what
        // was expected and what was found.
        if (!expectedInfo.equals(readInfo)) {
            return z_2(false, "tbl_graphics(instagram.panocut.database.GraphicsTable).\n Expected:\n" + expectedInfo + "\n Found:\n" + readInfo)
        }
        // Validation passes with no message.
        return z_2(true, null as String?)
    }
}
