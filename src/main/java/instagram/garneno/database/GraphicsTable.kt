/*
 * Defines the row type stored in tbl_graphics, keyed by id. Because every property has a default,
 * a no-argument constructor exists, and Serializable lets a row be passed whole.
 */
package instagram.garneno.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Both category ids default to -1, while the other numeric columns default to 0.
 */
@Entity(tableName = "tbl_graphics")
data class GraphicsTable(

    var serverId: Int = 0,

    var graphicName: String? = "",

    var graphicscategory_id: Int = -1,

    var graphicsSubCategoryId: Int = -1,

    var color: Int = 0,

    var bg_color: String = "",

    var lock: Int = 0,

    var paid: Int = 0,

    var free: Int = 0,

    var graphicJson: String = "",

    @PrimaryKey
    var id: Int = 0,

    var isDeleted: Int = 0,

    var isFavorite: Int = 0

) : Serializable
