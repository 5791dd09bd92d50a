/*
 * Holds a settings payload as a tree of nested Kotlin data classes. SettingContent carries a
 * status flag, a server time and a Data object, which groups extra settings, two promotional
 * entries of the same Shareapp shape, and update details. Every class in the tree implements
 * java.io.Serializable, so the whole object can be written with Java serialization as a single
 * value.
 */
package instagram.garneno.model


import instagram.panocut.model.Files
import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization walks every field, so each nested type below must stay Serializable; adding a
 * field of a non-serializable type would make writing the object fail at runtime.
 */
data class SettingContent(
    val data: Data,
    val status: Boolean,
    val server_time: Long
) : Serializable{

    /**
     * Every parameter has a default, so Countries() can be built without arguments and gets zero
     * numbers and empty strings.
     */
    data class Countries(
        val id: Int = 0,
        val name: String = "",
        val code: String = "",
        val status: Int = 0
    ) : Serializable

    /**
     * user_sync is the only var in the tree, so it can be changed in place after construction
     * while every other field stays fixed.
     */
    data class Data(
        var user_sync: Int = 0,
        val extra: Extra,
        val rateapp: Shareapp,
        val shareapp: Shareapp,
        val updates: Updates
    ) : Serializable

    /**
     * countries defaults to an empty ArrayList, so an Extra built without it never holds null
     * there; the list is mutable, and every holder of the same Extra sees any additions.
     */
    data class Extra(
        val ads: String,
        val created_at: String,
        val deleted_at: String,
        val featured: Int,
        val featured_at: String,
        val feedback_mail: String,
        val id: Int,
        val insta_id: String,
        val policy_url: String,
        val purchase_policy_url: String,
        val scheduled: Int,
        val scheduled_on: String,
        val sort: Int,
        val status: Int,
        val updated_at: String,
        val countries: ArrayList<Countries> = arrayListOf()
    ) : Serializable

    /**
     * This one type is used for both rateapp and shareapp in Data, so a field added here appears
     * in both.
     */
    data class Shareapp(
        val created_at: String,
        val deleted_at: String,
        val featured: Int,
        val featured_at: String,
        val id: Int,
        val image: Image,
        val link: String,
        val name: String,
        val scheduled: Int,
        val scheduled_on: String,
        val sort: Int,
        val status: Int,
        val text: String,
        val updated_at: String
    ) : Serializable {

        data class Image(
            val files: Files,
            val folder_path: String,
            val mimetype: String,
            val name: String
        ) : Serializable {

            // Property names mirror the size keys of the image variants (e.g. "128px", "25pc").
            data class Files(
                val `128px`: Size128px,
                val `25pc`: Size25pc,
                val `50pc`: Size50pc,
                val `75pc`: Size75pc,
                val original: Original
            ) : Serializable {

                /**
                 * The five size classes have identical fields but are distinct types, so a value
                 * of one cannot be passed where another is expected.
                 */
                data class Size128px(
                    val height: Int,
                    val size: Int,
                    val width: Int
                ) : Serializable

                data class Size25pc(
                    val height: Int,
                    val size: Int,
                    val width: Int
                ) : Serializable

                data class Size50pc(
                    val height: Int,
                    val size: Int,
                    val width: Int
                ) : Serializable

                data class Size75pc(
                    val height: Int,
                    val size: Int,
                    val width: Int
                ) : Serializable

                data class Original(
                    val height: Int,
                    val size: Int,
                    val width: Int
                ) : Serializable
            }
        }
    }

    /**
     * app_ver is kept as a String, so any ordering or comparison of versions has to be done by the
     * code that reads it.
     */
    data class Updates(
        val app_ver: String,
        val created_at: String,
        val deleted_at: String,
        val featured: Int,
        val featured_at: String,
        val force: Int,
        val id: Int,
        val link: String,
        val name: String,
        val sort: Int,
        val status: Int,
        val updated_at: String
    ) : Serializable
}
