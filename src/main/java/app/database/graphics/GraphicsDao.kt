package app.database.graphics

import androidx.room.util.a_2
import androidx.room.y_2

import app.audience.EntityUpdateAdapter

import instagram.garneno.database.GraphicsTable

class GraphicsDao(database: y_2) {
    val updateAdapter = EntityUpdateAdapter(27)
    val database: y_2 = database

    /**
     * Returns null when no row has this serverId.
     */
    fun getByServerId(serverId: Int): GraphicsTable? = a_2.j(database, true, false,
        GraphicsTableLoader(serverId)
    ) as GraphicsTable?
}
