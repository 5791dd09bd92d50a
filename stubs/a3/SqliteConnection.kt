// Stand-in for androidx.sqlite SQLiteConnection under an obfuscated package (same as sqlite.SqliteConnection).
package a3

interface SqliteConnection : sqlite.SqliteConnection
