// Stand-in for the AndroidX Room runtime (RoomDatabase and the obfuscated internals the code names),
// working over android.database.sqlite.
package androidx.room

import android.app.Service
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.IBinder
import android.os.IInterface
import androidx.recyclerview.widget.p0_2
import androidx.room.migration.Migration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.KClass

/** RoomDatabase under its obfuscated name: e = createInvalidationTracker, f = createOpenDelegate. */
abstract class y_2 {
    /** useTempTableForTracking */
    @JvmField var j: Boolean = false
    private var helper: SQLiteOpenHelper? = null

    /** createInvalidationTracker (an InvalidationTracker) */
    abstract fun e(): Any
    abstract fun f(): p0_2
    abstract fun k(): MutableMap<KClass<*>, List<KClass<*>>>
    abstract fun j(): MutableSet<KClass<*>>
    abstract fun d(map: MutableMap<KClass<*>, Any>): MutableList<Migration>

    /** init(configuration) */
    open fun g(configuration: b_2): Any? = Unit

    /** internalInitInvalidationTracker: the stand-in tracks no tables. */
    fun o(connection: a3.SqliteConnection) {}

    internal fun open(context: Context, name: String?, destructive: Boolean) {
        val delegate = f()
        helper = object : SQLiteOpenHelper(context, name, null, delegate.version) {
            override fun onCreate(db: SQLiteDatabase) {
                val connection = AndroidSqliteConnection(db)
                delegate.a(connection)
                delegate.s(connection)
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                // Unlike Room, which applies the registered migrations, this stub never runs them:
                // it drops and recreates the tables through the delegate when destructive is set,
                // and throws otherwise.
                check(destructive) { "A migration from $oldVersion to $newVersion was required but not found." }
                val connection = AndroidSqliteConnection(db)
                delegate.c(connection)
                delegate.a(connection)
            }

            override fun onOpen(db: SQLiteDatabase) {
                // Calls onOpen without the identity-hash check that Room makes first.
                delegate.t(AndroidSqliteConnection(db))
            }
        }
    }

    /** Runs block on the database's one connection, inside a transaction when asked. */
    @Synchronized
    fun <R> use(readOnly: Boolean, inTransaction: Boolean, block: (a3.SqliteConnection) -> R): R {
        val db = helper!!.writableDatabase
        // A read-only block runs with no transaction here, while Room opens a read transaction for
        // it.
        if (!inTransaction || readOnly) return block(AndroidSqliteConnection(db))
        db.beginTransaction()
        try {
            val result = block(AndroidSqliteConnection(db))
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    fun close() {
        helper?.close()
    }
}

abstract class RoomDatabase : y_2()

/** RoomOpenDelegate.ValidationResult */
class z_2(@JvmField val a: Boolean, @JvmField val b: String?)

/** DatabaseConfiguration */
class b_2

/** Holder of the support database. */
class v_2 {
    @JvmField var g_2: sqlite.SupportDatabase? = null
}

/** TriggerBasedInvalidationTracker: the stand-in keeps what it is given and tracks nothing. */
class j0_2(
    @JvmField val a: y_2,
    @JvmField val b: Map<String, String>,
    @JvmField val c: Map<String, Set<String>>,
    @JvmField val d: Array<out String>,
    @JvmField val e: Boolean,
    @JvmField val f: Any?,
) {
    @JvmField var k: Any? = null
}

/** MultiInstanceInvalidationClient */
class l_2 {
    @JvmField val d: CoroutineScope = CoroutineScope(Dispatchers.IO)
}

/** The tracker's merged callbacks. */
class h_2(@JvmField val owner: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** IMultiInstanceInvalidationCallback */
interface e_2 : IInterface {
    fun I1(tables: Array<String>)

    companion object {
        const val d: String = "androidx.room.IMultiInstanceInvalidationCallback"
    }
}

class MultiInstanceInvalidationService : Service() {
    @JvmField val x: MutableMap<Int, String> = LinkedHashMap()
    /**
     * Returns null, so nothing can bind, whereas Room's service returns its invalidation binder.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}

/** One connection over an android SQLiteDatabase. */
internal class AndroidSqliteConnection(private val db: SQLiteDatabase) : a3.SqliteConnection {
    override fun prepare(sql: String): sqlite.StatementReader = AndroidStatement(db, sql)
    override fun close() {}
}

/**
 * Binds are kept until the first step: a query then runs as a cursor stepped row by row; any other
 * statement runs once and steps no row.
 */
internal class AndroidStatement(private val db: SQLiteDatabase, private val sql: String) : sqlite.StatementReader {
    private val args = ArrayList<Any?>()
    private var cursor: Cursor? = null
    private var done = false
    private val isQuery = sql.trimStart().let { it.startsWith("SELECT", true) || it.startsWith("PRAGMA", true) }

    private fun bind(index: Int, value: Any?) {
        while (args.size < index) args.add(null)
        args[index - 1] = value
    }

    override fun bindLong(index: Int, value: Long) = bind(index, value)
    override fun bindString(index: Int, value: String) = bind(index, value)
    override fun bindNull(index: Int) = bind(index, null)

    /**
     * Binds reach rawQuery as strings, where Room's driver binds longs as integers.
     */
    private fun query(): Cursor = cursor ?: db.rawQuery(sql, args.map { it?.toString() }.toTypedArray()).also { cursor = it }

    override fun step(): Boolean {
        if (isQuery) return query().moveToNext()
        if (!done) {
            done = true
            db.execSQL(sql, args.toTypedArray())
        }
        return false
    }

    override fun getLong(index: Int): Long = query().getLong(index)
    override fun getText(index: Int): String = query().getString(index) ?: ""
    override fun isNull(index: Int): Boolean = query().isNull(index)
    override fun getColumnCount(): Int = query().columnCount
    override fun getColumnName(index: Int): String = query().getColumnName(index)
    override fun close() {
        cursor?.close()
    }
}
