/*
 * Callback that getByServerId hands to a_2.j to read one tbl_graphics row by serverId. It prepares
 * the query, binds the key and looks up every column index by name. It then steps once and maps
 * that row into a GraphicsTable, or returns null when nothing matches. The statement is closed on
 * every path.
 */
package app.database.graphics

import a3.SqliteConnection

import androidx.room.util.a_2

import callbacks.Function1

import instagram.garneno.database.GraphicsTable

internal class GraphicsTableLoader(private val serverId: Int) : Function1<SqliteConnection, GraphicsTable?> {
    override fun invoke(connection: SqliteConnection): GraphicsTable? {
        val statement = connection.prepare("SELECT * FROM tbl_graphics WHERE serverId = ?")
        try {
            // Bind positions are 1-based, so 1 fills the only placeholder.
            statement.bindLong(1, serverId.toLong())

            // Indices are found by name, so the column order of SELECT * does not matter.
            val columnIndex = a_2.g(statement, "serverId")
            val columnIndex2 = a_2.g(statement, "graphicName")
            val columnIndex3 = a_2.g(statement, "graphicscategory_id")
            val columnIndex4 = a_2.g(statement, "graphicsSubCategoryId")
            val columnIndex5 = a_2.g(statement, "color")
            val columnIndex6 = a_2.g(statement, "bg_color")
            val columnIndex7 = a_2.g(statement, "lock")
            val columnIndex8 = a_2.g(statement, "paid")
            val columnIndex9 = a_2.g(statement, "free")
            val columnIndex10 = a_2.g(statement, "graphicJson")
            val columnIndex11 = a_2.g(statement, "id")
            val columnIndex12 = a_2.g(statement, "isDeleted")
            val columnIndex13 = a_2.g(statement, "isFavorite")
            // Only the first row is read. serverId is not unique in the schema, so any other
            // matches are ignored.
            if (statement.step()) {
                // Arguments follow GraphicsTable's constructor order. Only graphicName is
                // null-checked because it is the only nullable column. Integers are read as Long
                // and narrowed with toInt.
                return GraphicsTable(statement.getLong(columnIndex).toInt(), if (statement.isNull(columnIndex2)) null else statement.getText(columnIndex2), statement.getLong(columnIndex3).toInt(), statement.getLong(columnIndex4).toInt(), statement.getLong(columnIndex5).toInt(), statement.getText(columnIndex6), statement.getLong(columnIndex7).toInt(), statement.getLong(columnIndex8).toInt(), statement.getLong(columnIndex9).toInt(), statement.getText(columnIndex10), statement.getLong(columnIndex11).toInt(), statement.getLong(columnIndex12).toInt(), statement.getLong(columnIndex13).toInt())
            }
            return null
        } finally {
            // Closing in finally frees the statement whether the method returns a row, returns
            // null or throws.
            statement.close()
        }
    }
}
