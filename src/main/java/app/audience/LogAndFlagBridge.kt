/*
 * Combines three small roles behind the interfaces it implements. The constructor's variant picks
 * which remote flag flagValue reads. The logger forwards EventBus messages to the Android log at a
 * priority derived from the java.util.logging level. The companion holds a volatile shared
 * instance and stateless helpers: a signed piecewise-linear table lookup, an integer to Shader
 * tile mode mapping, and a binder that writes one GraphicsTable row into a 13-parameter statement.
 */
package app.audience

import android.graphics.Shader
import android.util.Log
import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.c8
import com.google.android.gms.internal.measurement.c9_2
import com.google.android.gms.internal.measurement.d9_2
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.e8_2
import com.google.android.gms.internal.measurement.f8_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.m6_2
import com.google.android.gms.internal.measurement.m7
import com.google.android.gms.internal.measurement.m8_2
import com.google.android.gms.internal.measurement.n7_2
import com.google.android.gms.internal.measurement.n8
import com.google.android.gms.internal.measurement.o6_2
import com.google.android.gms.internal.measurement.p6_2
import com.google.android.gms.internal.measurement.p8
import com.google.android.gms.internal.measurement.s8_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.v8_2
import graphics.TileModes
import instagram.garneno.database.GraphicsTable
import java.util.Arrays
import java.util.logging.Level
import lifecycle.AnimationEndListener
import lifecycle.FlipTask
import lifecycle.NetworkCheckCallback
import logging.BusLogger
import storage.StatementBinder

/**
 * The variant is fixed at construction, and flagValue is the only member that reads it.
 */
class LogAndFlagBridge(@JvmField val variant: Int) :
    FlagSupplier, BusLogger, AnimationEndListener, FlipTask {

    // Each branch first resolves the flag holder, which fails when it is missing.
    override val flagValue: Any?
        get() = when (variant) {
            // Each branch returns a different type, so flagValue can be String?, Long, Double,
            // Boolean or Int depending on the variant; a stored value of another type throws
            // ClassCastException at the cast.
            0 -> {
                n8.x.get() as m8_2
                p8.f.a() as String?
            }
            1 -> {
                m6_2.x.get() as p6_2
                o6_2.e.a() as Long
            }
            2 -> {
                n8.x.get() as m8_2
                p8.c.a() as Double
            }
            3 -> {
                m6_2.x.get() as p6_2
                o6_2.L.a() as Long
            }
            4 -> {
                m6_2.x.get() as p6_2
                o6_2.M.a() as Long
            }
            5 -> {
                m6_2.x.get() as p6_2
                o6_2.g.a() as String?
            }
            6 -> {
                m6_2.x.get() as p6_2
                o6_2.G.a() as String?
            }
            7 -> {
                m6_2.x.get() as p6_2
                o6_2.j.a() as String?
            }
            8 -> {
                t8_2.x.get() as s8_2
                v8_2.c.a() as Boolean
            }
            9 -> {
                m6_2.x.get() as p6_2
                o6_2.f.a() as String?
            }
            10 -> {
                m6_2.x.get() as p6_2
                o6_2.c.a() as Boolean
            }
            11 -> {
                t8_2.x.get() as s8_2
                v8_2.b.a() as Boolean
            }
            12 -> {
                k7_2.x.get() as n7_2
                m7.c.a() as Boolean
            }
            // Narrows the Long to its low 32 bits; for example, 4294967297 becomes 1.
            13 -> {
                m6_2.x.get() as p6_2
                (o6_2.R.a() as Long).toInt()
            }
            14 -> {
                e7_2.x.get() as h7_2
                g7_2.a.a() as Boolean
            }
            15 -> {
                a9_2.x.get() as d9_2
                c9_2.b.a() as Boolean
            }
            16 -> {
                a9_2.x.get() as d9_2
                c9_2.c.a() as Boolean
            }
            17 -> {
                m6_2.x.get() as p6_2
                (o6_2.Z.a() as Long).toInt()
            }
            else -> {
                // Every variant outside 0 to 17, negative ones included, reads this Boolean.
                c8.x.get() as f8_2
                e8_2.b.a() as Boolean
            }
        }

    override fun onSubscribed(listener: NetworkCheckCallback) {
        // The listener's onStart runs synchronously during subscription; unsubscribing does
        // nothing.
        listener.onStart()
    }

    override fun onUnsubscribed(listener: NetworkCheckCallback) {}

    override fun log(level: Level, s: String) {
        // Only Level.OFF is suppressed; even Level.ALL is printed, at VERBOSE.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), "EventBus", s)
        }
    }

    override fun logWithError(level: Level, s: String, e: Throwable) {
        if (level != Level.OFF) {
            // The stack trace is appended after a newline, so message and trace go out in a single
            // log entry.
            Log.println(toAndroidPriority(level), "EventBus", s + "\n" + Log.getStackTraceString(e))
        }
    }

    companion object {
        /**
         * Volatile, so a write from one thread is seen by readers on other threads; nothing in
         * this class assigns it.
         */
        @Volatile
        @JvmField
        var instance: LogAndFlagBridge? = null

        /**
         * Maps [x] through the sorted table [xs] -> [ys], interpolating linearly between
         * neighbouring entries and extrapolating proportionally past the last one.
         */
        @JvmStatic
        fun interpolate(x: Float, xs: FloatArray, ys: FloatArray): Float {
            // The lookup runs on |x| and the sign is restored at the end, so the table covers only
            // non-negative inputs and f(-x) equals -f(x).
            val absX = Math.abs(x)
            val sgnX = Math.signum(x)
            // xs must be sorted ascending and must not be empty, and ys must be at least as long
            // as xs; with an empty xs, the read at index xs.size - 1 throws.
            val idx = Arrays.binarySearch(xs, absX)
            return if (idx >= 0) {
                sgnX * ys[idx]
            } else {
                // binarySearch returns -(insertionPoint) - 1 on a miss; for xs = [1, 2, 4] and |x|
                // = 3, idx is -3, ip is 2 and lowerIndex is 1.
                val ip = -(idx + 1)
                val lowerIndex = ip - 1
                // Above the last entry, the last point's slope through the origin is used with the
                // signed x; for a last point (4, 8) and x = -5, the result is -10.
                if (lowerIndex >= xs.size - 1) {
                    val lastX = xs[xs.size - 1]
                    val lastY = ys[xs.size - 1]
                    if (lastX != 0.0f) lastY / lastX * x else 0.0f
                } else {
                    val startX: Float
                    val endX: Float
                    val startY: Float
                    val endY: Float
                    // Below the first entry, the segment starts at the origin; for xs[0] = 2,
                    // ys[0] = 10 and |x| = 1, the result is 5.
                    if (lowerIndex == -1) {
                        endX = xs[0]
                        endY = ys[0]
                        startX = 0.0f
                        startY = 0.0f
                    } else {
                        startX = xs[lowerIndex]
                        endX = xs[ip]
                        startY = ys[lowerIndex]
                        endY = ys[ip]
                    }
                    // Duplicate xs values give a zero-width segment, so fraction is forced to 0 to
                    // avoid dividing by zero. Example with xs = [1, 2, 4], ys = [10, 20, 40] and x
                    // = 3: fraction = 0.5, so the result is 20 + 20 * 0.5 = 30.
                    val fraction = if (startX == endX) 0.0f else (absX - startX) / (endX - startX)
                    sgnX * ((endY - startY) * Math.max(0.0f, Math.min(1.0f, fraction)) + startY)
                }
            }
        }

        @JvmStatic
        fun toTileMode(mode: Int): Shader.TileMode? {
            val defaultTileMode = TileModes.DEFAULT
            // Any code other than 0, 1 or 2 yields null, so callers must handle a missing mode.
            return when (mode) {
                0 -> Shader.TileMode.CLAMP
                1 -> Shader.TileMode.REPEAT
                2 -> Shader.TileMode.MIRROR
                else -> null
            }
        }

        @JvmStatic
        fun bindGraphics(statement: StatementBinder, entity: Any?) {
            // Throws ClassCastException unless entity is a GraphicsTable; the 1-based indexes must
            // match the statement's placeholder order, with id bound eleventh.
            val table = entity as GraphicsTable
            statement.bindLong(1, table.serverId.toLong())
            val graphicName = table.graphicName
            // Only graphicName gets an explicit SQL NULL; the other columns are bound directly.
            if (graphicName == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, graphicName)
            }
            statement.bindLong(3, table.graphicscategory_id.toLong())
            statement.bindLong(4, table.graphicsSubCategoryId.toLong())
            statement.bindLong(5, table.color.toLong())
            statement.bindString(6, table.bg_color)
            statement.bindLong(7, table.lock.toLong())
            statement.bindLong(8, table.paid.toLong())
            statement.bindLong(9, table.free.toLong())
            statement.bindString(10, table.graphicJson)
            statement.bindLong(11, table.id.toLong())
            statement.bindLong(12, table.isDeleted.toLong())
            statement.bindLong(13, table.isFavorite.toLong())
        }

        @JvmStatic
        fun toAndroidPriority(level: Level): Int {
            // The cut-offs use the standard level values FINE 500, INFO 800, WARNING 900 and
            // SEVERE 1000. So CONFIG (700) maps to DEBUG, FINER (400) to VERBOSE, and anything at
            // or above SEVERE to ERROR.
            val value = level.intValue()
            return when {
                value < Level.FINE.intValue() -> Log.VERBOSE
                value < Level.INFO.intValue() -> Log.DEBUG
                value < Level.WARNING.intValue() -> Log.INFO
                value < Level.SEVERE.intValue() -> Log.WARN
                else -> Log.ERROR
            }
        }
    }
}
