/*
 * Runs one invoke entry point and picks its branch from the tag c. Tags 0 and 1 step a
 * StatementReader and return a boolean or an Int set. Tags 3 to 5 react to an AnalyticsEvent: they
 * log errors with the stored device token or save a server time. Tags 6 and 7 are typed casts, and
 * every other tag reads all of tbl_graphics into GraphicsTable objects. The instance keeps no
 * state besides c, so a given tag always runs the same branch.
 */
package androidx.room

import com.google.android.play.core.review.ReviewInfo
import functions.UnaryFunction
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication
import instagram.garneno.database.GraphicsTable
import instagram.panocut.utils.AppUtils
import kotlin.coroutines.d_2
import kotlinx.coroutines.a1_2
import kotlinx.coroutines.v_2
import org.json.JSONObject
import resource.AnalyticsEvent
import resource.AnalyticsEvent.ErrorResult
import resource.AnalyticsEvent.LoadSuccess
import resource.AnalyticsEvent.LoadingResult
import sqlite.SqliteConnection
import sqlite.StatementReader

/**
 * Any c outside 0..7 falls to the else branch, which requires the receiver to be a
 * SqliteConnection. A wrong receiver type fails the cast with ClassCastException.
 */
public class f0_2(public val c: Int) : UnaryFunction {
    override fun invoke(receiver: Any?): Any? {
        when (c) {
            0 -> {
                val statement = receiver as StatementReader
                // Advances one row and returns whether a row was available. A caller that invokes
                // this once learns whether the query produced anything.
                return statement.step()
            }
            1 -> {
                val statement = receiver as StatementReader
                // Reads column 0 of each row as Long and narrows it with toInt, so values outside
                // the Int range wrap. The set drops duplicates: rows 3, 3, 7 yield {3, 7}, and no
                // rows yield an empty set.
                return buildSet {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            2 -> {
                // The cast throws ClassCastException unless the receiver is a ReviewInfo. The
                // branch always returns Unit.
                receiver as ReviewInfo
                BaseActivity.DEFAULT_FLAGS
                return Unit
            }
            3 -> {
                // A null receiver skips the whole when and still returns Unit. LoadSuccess only
                // touches MyApplication.instance and LoadingResult does nothing.
                val result = receiver as AnalyticsEvent?
                result?.let { r ->
                    when (r) {
                        is LoadSuccess -> MyApplication.instance
                        is ErrorResult -> {
                            // Both !! operators throw NullPointerException if the application
                            // instance is null or no ANDROID_DEVICE_TOKEN is stored. In either
                            // case the error is not logged.
                            AppUtils.logEventWithValue(MyApplication.instance!!.storeUserData.getString("ANDROID_DEVICE_TOKEN")!!, "error_event_purchase_details", r.error.toString())
                        }
                        is LoadingResult -> {}
                    }
                }
                return Unit
            }
            4 -> {
                val result = receiver as AnalyticsEvent?
                result?.let { r ->
                    when (r) {
                        is LoadSuccess -> {
                            MyApplication.instance!!
                            val rawResponse = r.data as String?
                            var serverTime = 0L
                            // A null or empty response leaves SYNC_TIMESTAMP unchanged. Malformed
                            // JSON, or a missing or non-numeric server_time, makes JSONObject
                            // throw JSONException before anything is stored.
                            rawResponse?.takeIf { it.isNotEmpty() }?.let { raw ->
                                val jsonObject = JSONObject(raw)
                                serverTime = jsonObject.getLong("server_time")
                                MyApplication.instance!!.storeUserData.putLong("SYNC_TIMESTAMP", serverTime)
                            }
                        }
                        is ErrorResult -> {
                            MyApplication.instance!!
                            AppUtils.logEventWithValue(MyApplication.instance!!.storeUserData.getString("ANDROID_DEVICE_TOKEN")!!, "error_event_user_details", r.error.toString())
                        }
                        is LoadingResult -> {}
                    }
                }
                return Unit
            }
            5 -> {
                val result = receiver as AnalyticsEvent?
                result?.let { r ->
                    when (r) {
                        is LoadSuccess -> {
                            MyApplication.instance!!
                            val rawResponse = r.data as String?
                            var serverTime = 0L
                            // Behaves exactly like tag 4 on success. Only the event name logged on
                            // error differs.
                            rawResponse?.takeIf { it.isNotEmpty() }?.let { raw ->
                                val jsonObject = JSONObject(raw)
                                serverTime = jsonObject.getLong("server_time")
                                MyApplication.instance!!.storeUserData.putLong("SYNC_TIMESTAMP", serverTime)
                            }
                        }
                        is ErrorResult -> {
                            MyApplication.instance!!
                            AppUtils.logEventWithValue(MyApplication.instance!!.storeUserData.getString("ANDROID_DEVICE_TOKEN")!!, "error_event_only_user_details", r.error.toString())
                        }
                        is LoadingResult -> {}
                    }
                }
                return Unit
            }
            // The first cast throws ClassCastException unless the receiver is a d_2.b_2 or null.
            // The safe cast then returns null when that element is not a v_2, and tag 7 does the
            // same for a1_2.
            6 -> return (receiver as d_2.b_2?) as? v_2
            7 -> return (receiver as d_2.b_2?) as? a1_2
            else -> {
                val statement = receiver as SqliteConnection
                val tempResult = mutableListOf<GraphicsTable>()
                // In SQLite, (free = 1) evaluates to 1 or 0, so free rows sort first and higher
                // ids come first within each group. For example, rows (id 5, free 0), (id 3, free
                // 1) and (id 9, free 1) come back as 9, 3, 5.
                val stmt = statement.prepare("SELECT * FROM tbl_graphics ORDER BY (free = 1) DESC, id DESC")
                try {
                    val serverIdIndex = androidx.room.util.a_2.g(stmt, "serverId")
                    val graphicNameIndex = androidx.room.util.a_2.g(stmt, "graphicName")
                    val graphicsCategoryIdIndex = androidx.room.util.a_2.g(stmt, "graphicscategory_id")
                    val graphicsSubCategoryIdIndex = androidx.room.util.a_2.g(stmt, "graphicsSubCategoryId")
                    val colorIndex = androidx.room.util.a_2.g(stmt, "color")
                    val bgColorIndex = androidx.room.util.a_2.g(stmt, "bg_color")
                    val lockIndex = androidx.room.util.a_2.g(stmt, "lock")
                    val paidIndex = androidx.room.util.a_2.g(stmt, "paid")
                    val freeIndex = androidx.room.util.a_2.g(stmt, "free")
                    val graphicJsonIndex = androidx.room.util.a_2.g(stmt, "graphicJson")
                    val idIndex = androidx.room.util.a_2.g(stmt, "id")
                    val isDeletedIndex = androidx.room.util.a_2.g(stmt, "isDeleted")
                    val isFavoriteIndex = androidx.room.util.a_2.g(stmt, "isFavorite")
                    while (stmt.step()) {
                        tempResult.add(
                            GraphicsTable(
                                serverId = stmt.getLong(serverIdIndex).toInt(),
                                graphicName = if (stmt.isNull(graphicNameIndex)) null else stmt.getText(graphicNameIndex),
                                graphicscategory_id = stmt.getLong(graphicsCategoryIdIndex).toInt(),
                                graphicsSubCategoryId = stmt.getLong(graphicsSubCategoryIdIndex).toInt(),
                                color = stmt.getLong(colorIndex).toInt(),
                                bg_color = stmt.getText(bgColorIndex),
                                lock = stmt.getLong(lockIndex).toInt(),
                                paid = stmt.getLong(paidIndex).toInt(),
                                free = stmt.getLong(freeIndex).toInt(),
                                graphicJson = stmt.getText(graphicJsonIndex),
                                id = stmt.getLong(idIndex).toInt(),
                                isDeleted = stmt.getLong(isDeletedIndex).toInt(),
                                isFavorite = stmt.getLong(isFavoriteIndex).toInt()
                            )
                        )
                    }
                } finally {
                    // Runs even when a read or the GraphicsTable constructor throws, so the
                    // prepared statement is closed on every path.
                    stmt.close()
                }
                // An empty table yields an empty list rather than null.
                return tempResult
            }
        }
    }

}
