/*
 * Data access for tbl_graphics. Each method hands a callback to a_2.j with the database. Reads
 * pass the flags (true, false) and writes pass (false, true). GraphicsTableWriter does both
 * writes: mode 1 inserts and mode 0 updates, and the update path reads updateAdapter back from
 * this DAO.
 */
package app.database.graphics

import androidx.room.f0_2
import androidx.room.util.a_2
import androidx.room.y_2

import app.audience.EntityUpdateAdapter

import com.google.gson.Gson

import instagram.garneno.database.GraphicsTable
import instagram.panocut.model.ContentData

class GraphicsDao(database: y_2) {
    val updateAdapter = EntityUpdateAdapter(27)
    val database: y_2 = database

    /**
     * Returns null when no row has this serverId. When several rows share it, only the first row
     * read comes back.
     */
    fun getByServerId(serverId: Int): GraphicsTable? = a_2.j(database, true, false,
        GraphicsTableLoader(serverId)
    ) as GraphicsTable?

    /** Every stored graphic, free ones first, newest first. */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): List<GraphicsTable> = a_2.j(database, true, false, f0_2(8)) as List<GraphicsTable>

    fun insert(table: GraphicsTable) {
        a_2.j(database, false, true, GraphicsTableWriter(this, table, 1))
    }

    fun update(table: GraphicsTable) {
        a_2.j(database, false, true, GraphicsTableWriter(this, table, 0))
    }

    /** Stores a downloaded graphic: its server fields, and the whole item as JSON. */
    fun insertGraphic(data: ContentData) {
        // Fields not named here take GraphicsTable's defaults. The insert wraps the id in
        // nullif(?, 0), so an id of 0 lets the table assign the key.
        insert(GraphicsTable(serverId = data.id, graphicName = data.name, graphicscategory_id = data.graphicscategory_id,
            color = data.color, bg_color = data.bg_color, paid = data.paid, free = data.free, graphicJson = Gson().toJson(data)))
    }
}
