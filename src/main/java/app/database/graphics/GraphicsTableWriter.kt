/*
 * Callback that writes one GraphicsTable through the connection. Mode 0 updates the row matching
 * its id; any other mode inserts a new row. Both use OR ABORT, so a constraint conflict aborts the
 * statement rather than replacing a row.
 */
package app.database.graphics

import app.audience.LogAndFlagBridge

import a3.SqliteConnection

import callbacks.Function1

import instagram.garneno.database.GraphicsTable

internal class GraphicsTableWriter(private val dao: GraphicsDao, private val table: GraphicsTable, private val mode: Int) : Function1<SqliteConnection, Unit> {

    override fun invoke(connection: SqliteConnection) {
        when (mode) {
            0 -> {
                val updateAdapter = dao.updateAdapter
                // There are 14 placeholders: 13 column values, then the id for WHERE. The update
                // adapter must bind them in that order.
                connection.prepare("UPDATE OR ABORT `tbl_graphics` SET `serverId` = ?,`graphicName` = ?,`graphicscategory_id` = ?,`graphicsSubCategoryId` = ?,`color` = ?,`bg_color` = ?,`lock` = ?,`paid` = ?,`free` = ?,`graphicJson` = ?,`id` = ?,`isDeleted` = ?,`isFavorite` = ? WHERE `id` = ?").use { statement ->
                    updateAdapter.bind(statement, table)
                    statement.step()
                }
                // reads the number of changed rows; the result is not used
                connection.prepare("SELECT changes()").use { statement ->
                    statement.step()
                    statement.getLong(0)
                }
            }
            else -> {
                // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns the key. An id
                // of 5 is stored as 5. bindGraphics must bind all 13 values in column order.
                connection.prepare("INSERT OR ABORT INTO `tbl_graphics` (`serverId`,`graphicName`,`graphicscategory_id`,`graphicsSubCategoryId`,`color`,`bg_color`,`lock`,`paid`,`free`,`graphicJson`,`id`,`isDeleted`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)").use { statement ->
                    LogAndFlagBridge.bindGraphics(statement, table)
                    statement.step()
                }
            }
        }
    }
}
