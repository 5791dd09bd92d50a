// Stand-in for AndroidX Room's util functions and TableInfo under obfuscated names.
package androidx.room.util

import androidx.room.y_2
import sqlite.SqliteConnection
import sqlite.StatementReader

object a_2 {
    /** getColumnIndexOrThrow(statement, name) */
    @JvmStatic
    fun g(statement: StatementReader, name: String): Int {
        for (i in 0 until statement.getColumnCount()) {
            if (statement.getColumnName(i) == name || statement.getColumnName(i) == "`$name`") return i
        }
        throw IllegalArgumentException("Column '$name' does not exist.")
    }

    /** performBlocking(db, isReadOnly, inTransaction, block) */
    @JvmStatic
    fun <R> j(database: y_2, isReadOnly: Boolean, inTransaction: Boolean, block: (a3.SqliteConnection) -> R): R =
        database.use(isReadOnly, inTransaction, block)

    /** dropFtsSyncTriggers: the schema has no FTS tables. */
    @JvmStatic
    fun d(connection: SqliteConnection) {}

    /** TableInfo.read(connection, tableName) */
    @JvmStatic
    fun l(connection: SqliteConnection, tableName: String): f_2 {
        val columns = LinkedHashMap<String, c_2>()
        connection.prepare("PRAGMA table_info(`$tableName`)").use { statement ->
            val nameIndex = g(statement, "name")
            val typeIndex = g(statement, "type")
            val notNullIndex = g(statement, "notnull")
            val pkIndex = g(statement, "pk")
            val defaultIndex = g(statement, "dflt_value")
            while (statement.step()) {
                val name = statement.getText(nameIndex)
                columns[name] = c_2(
                    statement.getLong(pkIndex).toInt(), 2, name, statement.getText(typeIndex),
                    if (statement.isNull(defaultIndex)) null else statement.getText(defaultIndex),
                    statement.getLong(notNullIndex) != 0L
                )
            }
        }
        // Foreign keys and indices are always empty here, while Room's TableInfo.read also reads
        // them from the schema.
        return f_2(tableName, columns, LinkedHashSet(), LinkedHashSet())
    }
}

/** TableInfo.Column; createdFrom takes no part in equality. */
class c_2(
    @JvmField val primaryKeyPosition: Int,
    @JvmField val createdFrom: Int,
    @JvmField val name: String,
    @JvmField val type: String,
    @JvmField val defaultValue: String?,
    @JvmField val notNull: Boolean,
) {
    /**
     * Compares the type text ignoring case and never looks at defaultValue, whereas Room compares
     * type affinity and, in some cases, default values.
     */
    override fun equals(other: Any?): Boolean = other is c_2 && other.name == name &&
        other.type.equals(type, true) && other.notNull == notNull && other.primaryKeyPosition == primaryKeyPosition

    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = "Column{name='$name', type='$type', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"
}

/** TableInfo */
class f_2(
    @JvmField val name: String,
    @JvmField val columns: Map<String, c_2>,
    @JvmField val foreignKeys: Set<Any>,
    @JvmField val indices: Set<Any>,
) {
    override fun equals(other: Any?): Boolean = other is f_2 && other.name == name && other.columns == columns && other.foreignKeys == foreignKeys
    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"
}
