/*
 * Holds a serializable response with a time, count and status flag, plus three ContentData lists
 * that default to empty.
 */
package instagram.panocut.model

import java.io.Serializable

data class DataResponse(
    var server_time: Long = 0,
    var count: Int = 0,
    var status: Boolean = false,
    var home_header: ArrayList<ContentData> = ArrayList(),
    var categories: ArrayList<ContentData> = ArrayList(),
    var data: ArrayList<ContentData> = ArrayList()
) : Serializable
