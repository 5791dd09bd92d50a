/*
 * Stores a database, its table names and a j0_2 built from the database, the shadow-table and view
 * maps, database.j and a callback bound to this tracker. It also holds a LinkedHashMap, a
 * ReentrantLock and three h_2 instances made with tags 0, 1 and 2.
 */
package androidx.room

import android.content.Intent
import java.util.Collections
import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

public class InvalidationTracker(
    database: y_2,
    shadowTablesMap: HashMap<String, String>,
    viewTables: HashMap<String, Set<String>>,
    vararg tableNames: String,
) {

    public val a: y_2 = database

    public val b: Array<out String> = tableNames

    public val implementation: j0_2 = j0_2(database, shadowTablesMap, viewTables, tableNames, database.j, `InvalidationTracker$implementation$1`(this))

    public val d: LinkedHashMap<Any, Any> = LinkedHashMap()

    public var i: l_2? = null

    public var h: Intent? = null

    public val e: ReentrantLock = ReentrantLock()

    public val f: h_2 = h_2(this, 0)

    public val g_2: h_2 = h_2(this, 1)

    init {
        Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    }

    public val j: Any = Any()

    init {
        // Kotlin runs initializers in declaration order, so implementation already exists when the
        // tag-2 h_2 is assigned to its k.
        implementation.k = h_2(this, 2)
    }
}
