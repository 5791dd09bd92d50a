// Stand-in for androidx.sqlite (SQLiteConnection, SQLiteStatement, SupportSQLiteDatabase) under renamed names.
package sqlite

import storage.StatementBinder

interface SqliteConnection : AutoCloseable {
    fun prepare(sql: String): StatementReader
}

/**
 * Lacks SQLiteStatement's getDouble, getBlob, reset and clearBindings.
 */
interface StatementReader : StatementBinder, AutoCloseable {
    fun step(): Boolean
    fun getLong(index: Int): Long
    fun getText(index: Int): String
    fun isNull(index: Int): Boolean
    fun getColumnCount(): Int
    fun getColumnName(index: Int): String
}

interface SupportDatabase
