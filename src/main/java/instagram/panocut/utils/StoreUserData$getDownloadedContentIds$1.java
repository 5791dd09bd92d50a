/*
 * Gson TypeToken that keeps the ArrayList<Integer> element type, past generic erasure, for
 * deserializing.
 */
package instagram.panocut.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StoreUserData$getDownloadedContentIds$1 extends TypeToken<ArrayList<Integer>> {
}
