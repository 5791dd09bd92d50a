/*
 * Gson TypeToken subclass that captures ArrayList<MediaItem>, so a JSON array can be read back
 * with that element type.
 */
package instagram.panocut.mediagallary.utils;

import com.google.gson.reflect.TypeToken;

import instagram.panocut.mediagallary.model.MediaItem;

import java.util.ArrayList;

public final class MediaPref$getMediaByBucketId$1 extends TypeToken<ArrayList<MediaItem>> {
}
