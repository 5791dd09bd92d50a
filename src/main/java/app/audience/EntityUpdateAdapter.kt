package app.audience

import instagram.garneno.database.GraphicsTable
import storage.StatementBinder

/**
 * Binds an entity to its UPDATE statement; kind 27: a GraphicsTable row, its 13 columns and then
 * its id for the WHERE clause.
 */
class EntityUpdateAdapter(val kind: Int) {
    fun bind(statement: StatementBinder, entity: Any?) {
        LogAndFlagBridge.bindGraphics(statement, entity)
        statement.bindLong(14, (entity as GraphicsTable).id.toLong())
    }
}
