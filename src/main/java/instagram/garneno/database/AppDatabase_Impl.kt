/*
 * Supplies the Room database built around the single tbl_graphics table. It gives Room an
 * invalidation tracker with no shadow tables or views, an open delegate from GraphicsOpenDelegate,
 * a map holding only GraphicsDao, no extra classes and no migrations. It hands out one GraphicsDao
 * instance.
 */
package instagram.garneno.database


import instagram.panocut.database.AppDatabase
import androidx.recyclerview.widget.p0_2
import androidx.room.InvalidationTracker
import androidx.room.migration.Migration
import app.database.graphics.GraphicsDao

import app.database.graphics.GraphicsOpenDelegate
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {

    /**
     * Kotlin's lazy is synchronized by default, so the DAO is built on the first getCacheDao call
     * and then reused.
     */
    private val daoLazy = lazy {
        GraphicsDao(this)
    }

    override fun e(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // Only tbl_graphics is tracked, which matches the table name of GraphicsTable.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "tbl_graphics")
    }

    override fun f(): p0_2 {
        return GraphicsOpenDelegate(this)
    }

    override fun k(): MutableMap<KClass<*>, List<KClass<*>>> {
        val map: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        map[GraphicsDao::class] = emptyList()
        return map
    }

    override fun j(): MutableSet<KClass<*>> {
        return mutableSetOf()
    }

    /**
     * The argument is ignored, and each call returns a new empty list.
     */
    override fun d(map: MutableMap<KClass<*>, Any>): MutableList<Migration> {
        return mutableListOf()
    }

    override fun getCacheDao(): GraphicsDao {
        return daoLazy.value
    }
}
