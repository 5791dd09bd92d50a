/*
 * Stores media lists per bucket as Gson JSON in shared preferences, keyed by a prefix plus the
 * bucket ID. loadMediaList returns an empty list when nothing is stored, and saveMediaList writes
 * only while the application is in the foreground.
 */
package media.prefs

import android.app.Activity
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import instagram.garneno.base.MyApplication
import instagram.panocut.mediagallary.model.MediaItem
import preferences.PreferenceHolder

class MediaBucketCache(context: Activity?) : PreferenceHolder(context) {

    private val keyPrefix = "key_bucket_"
    fun loadMediaList(bucketId: Long): ArrayList<MediaItem> {
        // Bucket 42 maps to the key "key_bucket_42".
        val key =  keyPrefix + bucketId
        val json = sharedPreferences!!.getString(key, "")
        return if (json.isNullOrEmpty()) {
            arrayListOf()
        } else {
            val builder = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().disableHtmlEscaping()
            val gson = builder.create()
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MediaItem objects.
            val type = object : TypeToken<ArrayList<MediaItem>>() {}.type
            gson.fromJson(json, type) as java.util.ArrayList<MediaItem>
        }
    }

    fun saveMediaList(bucketId: Long,mediaList : ArrayList<MediaItem>) {
        val app = MyApplication.instance2
        // When the application instance is null or in the background, nothing is saved and the
        // caller is not told.
        if (app != null && app.isAppInForeground ) {
            val key = keyPrefix + bucketId
            val builder = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().disableHtmlEscaping()
            val gson = builder.create()
            val json = gson.toJson(mediaList)
            putString(key,json)

        }
    }

}
