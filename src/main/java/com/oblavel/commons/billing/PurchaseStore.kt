/*
 * Keeps purchase records as Gson JSON in one private SharedPreferences file, which holds both
 * per-SKU entries and the "CURRENT_PURCHASE" entry. The file name is derived once in init from the
 * package name. A boolean flag in the same file is set by clearCurrentPurchase and read by
 * isActive. Every fixed key, pattern and name part comes from decode over the XOR table in the
 * companion. Each method reopens the preferences by name, and writes use apply, so the in-memory
 * value changes at once while the disk write happens later.
 */
package com.oblavel.commons.billing

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import instagram.garneno.base.MyApplication
import instagram.panocut.model.DataResponse
import java.util.Locale

/**
 * Only variant 1 selects the first set of pattern, replacement and prefix slices; every other
 * value uses the else branch.
 */
class PurchaseStore(val app: MyApplication, variant: Int) {
    val prefsName: String

    init {
        val pkg = app.packageName
        prefsName = when (variant) {
            1 -> {
                // Every regex match in the package name is replaced, and the result is lowercased
                // with the device's default locale and then prefixed.
                var cleaned = Regex(decode(90, 2, 2145)).replace(pkg, decode(92, 1, 2313))
                cleaned = cleaned.lowercase(Locale.getDefault())
                decode(124, 18, 2526) + cleaned
            }

            else -> {
                var cleaned = Regex(decode(19, 2, 2654)).replace(pkg, decode(21, 1, 2479))
                cleaned = cleaned.lowercase(Locale.getDefault())
                decode(53, 18, 2684) + cleaned
            }
        }
    }


    /**
     * Returns null when the key is absent or holds an empty string; unlike getPurchaseData,
     * malformed JSON makes Gson throw instead of returning null.
     */
    fun getDataResponse(sku: String): DataResponse? {
        val prefs = app.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val json = prefs.getString(sku, null)
        if (json.isNullOrEmpty()) return null
        val gson = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().disableHtmlEscaping().create()
        return gson.fromJson(
            json,
            TypeToken.get(DataResponse::class.java)
        )
    }

    fun getPurchaseData(sku: String): PurchaseData? {
        val prefs = app.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val json = prefs.getString(sku, null)
        if (json.isNullOrEmpty()) return null

        // Any parse failure here yields null, so a corrupt entry looks the same to callers as a
        // missing one.
        return try {
            val gson = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().disableHtmlEscaping().create()
            gson.fromJson(json, TypeToken.get(PurchaseData::class.java))
        } catch (e: Exception) {
            null
        }
    }

    fun clearPreferences(): Boolean {
        val prefs = app.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // The stored flag is read, but the result is always true.
        prefs.getBoolean(decode(145, 24, 825), false)
        return true
    }

    /**
     * Splits the stored string on a decoded separator and drops pieces that aren't integers; the
     * result is null when the key is absent or when the mapped list isn't a java.util.ArrayList.
     */
    fun getIntegerList(context: Context): java.util.ArrayList<Int>? {
        val prefs = app.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val data = prefs.getString(decode(176, 26, 1262), null)
        return data?.split(decode(202, 1, 3015))?.mapNotNull { it.toIntOrNull() } as? java.util.ArrayList<Int>
    }

    /**
     * Overwrites any earlier record under the same key, so the premium path always keeps just the
     * latest "CURRENT_PURCHASE".
     */
    fun savePurchase(sku: String, purchaseData: PurchaseData) {
        val prefs = app.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        val gson = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().disableHtmlEscaping().create()
        val json = gson.toJson(purchaseData)
        editor.putString(sku, json)
        editor.apply()
    }

    /**
     * Sets the flag to true rather than removing anything, and nothing in this class sets it back
     * to false.
     */
    fun clearCurrentPurchase() {
        val prefs = app.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean(decode(218, 24, 833), true)
        editor.apply()
    }

    /** Reads the flag that clearCurrentPurchase sets when a premium purchase is stored. */
    fun isActive(): Boolean {
        val prefs = app.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // Stays false until clearCurrentPurchase has run at least once for this file.
        return prefs.getBoolean(decode(218, 24, 833), false)
    }

    /**
     * Writes the raw string under the given key without Gson, so getPurchaseData on that key would
     * treat it as JSON.
     */
    fun saveString(string: String, it: String) {
        val prefs = app.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(string, it)
        editor.apply()
    }

    companion object {
        /**
         * Holds encoded characters; each decode call reads one contiguous slice with its own key.
         */
        private val encryptedTable = shortArrayOf(
            2651, 2649, 2632, 2668, 2653, 2655, 2647, 2653, 2651, 2649, 2674, 2653, 2641,
            2649, 2580, 2578, 2578, 2578, 2581, 2562, 2672, 2544, 1527, 1525, 1508, 1492, 1525, 1526, 1521, 1509, 1532,
            1508, 1464, 1470, 1470, 1470, 1465, 2572, 2583, 2612, 2583, 2575, 2589, 2570, 2619, 2585, 2571, 2589, 2640,
            2646, 2646, 2646, 2641, 2572, 2569, 2574, 2591, 2580, 2589, 2575, 2585, 2595, 2574, 2585, 2575, 2572, 2579,
            2578, 2575, 2585, 2595, 2427, 2425, 2408, 2380, 2429, 2431, 2423, 2429, 2427, 2425, 2386, 2429, 2417, 2425,
            2356, 2354, 2354, 2354, 2357, 2109, 2127, 2390, 2332, 2334, 2319, 2367, 2334, 2333, 2330, 2318, 2327, 2319,
            2387, 2389, 2389, 2389, 2386, 1649, 1642, 1609, 1642, 1650, 1632, 1655, 1606, 1636, 1654, 1632, 1581, 1579,
            1579, 1579, 1580, 2489, 2476, 2495, 2478, 2486, 2487, 2493, 2477, 2433, 2476, 2491, 2477, 2478, 2481, 2480,
            2477, 2491, 2433, 1845, 1851, 1831, 882, 892, 864, 870, 880, 874, 870, 873, 875, 892, 884, 880, 876, 884,
            870, 873, 876, 875, 890, 881, 888, 874, 892, 893, 2534, 2538, 2539, 2545, 2528, 2557, 2545, 1189, 1195,
            1207, 1201, 1193, 1212, 1199, 1214, 1190, 1191, 1197, 1201, 1197, 1199, 1210, 1195, 1193, 1185, 1212, 1207,
            1201, 1185, 1212, 1194, 1195, 1212, 3051, 2210, 2220, 2224, 1042, 1047, 1040, 1025, 1034, 1027, 1041, 1031,
            1062, 1027, 1046, 1027, 778, 772, 792, 798, 776, 786, 798, 785, 787, 772, 780, 776, 788, 780, 798, 785, 788,
            787, 770, 777, 768, 786, 772, 773, 863, 849, 845, 591, 600, 597, 588, 604
        )

        /** Decodes [length] entries of [encryptedTable] starting at [start] by XOR with [key]. */
        private fun decode(start: Int, length: Int, key: Int): String {
            // start plus length must stay within the table, or the array read throws
            // ArrayIndexOutOfBoundsException.
            val chars = CharArray(length)
            for (index in 0 until length) {
                // Each short is XORed with the key and narrowed to a 16-bit Char.
                chars[index] = (encryptedTable[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
