// Stand-in for the binding half of androidx.sqlite SQLiteStatement under a renamed name.
package storage

interface StatementBinder {
    fun bindLong(index: Int, value: Long)
    fun bindString(index: Int, value: String)
    fun bindNull(index: Int)
}
