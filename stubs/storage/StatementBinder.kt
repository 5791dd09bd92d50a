// Stand-in for the binding half of androidx.sqlite SQLiteStatement under a renamed name.
package storage

interface StatementBinder {
    fun bindLong(index: Int, value: Long)
    fun bindString(index: Int, value: String)
    /** Parameters left unbound are NULL, so a null argument needs no binding. */
    fun bindNull() {}
}
