/*
 * Stores and reads typed values in a single private SharedPreferences file named after the app
 * package, opening that file again on every call.
 */
package instagram.garneno.utils

import android.content.Context
import android.content.ContextWrapper
import java.util.Locale

class PrefsHelper(private val context: ContextWrapper) {
    private var prefsName = ""

    init {
        // Dots become underscores and the result is lowercased, so a package "a.b.Cd" gives the
        // file name "a_b_cd".
        prefsName = context.packageName.replace(Regex("\\."), "_").lowercase(Locale.getDefault())

    }
    fun getString(key: String): String? {
        val pre = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // An absent key returns an empty string here, so callers cannot tell a missing value from
        // a stored empty one.
        return pre.getString(key, "")
    }
    fun getLong(key: String?): Long {
        val pre = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // Missing keys read as 0L, and the other getters likewise fall back to 0 or false.
        return pre.getLong(key, 0L)
    }
    fun getBoolean(key: String?): Boolean {
        val pre = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return pre.getBoolean(key, false)
    }
    fun getInt(key: String): Int {
        val pre = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return pre.getInt(key, 0)
    }
    fun putString(key: String, value: String) {
        val pre = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor = pre.edit()
        editor.putString(key, value)
        // apply() writes to disk asynchronously, but a get that runs straight after still sees the
        // new value in memory.
        editor.apply()
    }
    fun putLong(key: String?, value: Long) {
        val pre = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor = pre.edit()
        editor.putLong(key, value)
        editor.apply()
    }
    fun putBoolean(key: String?, value: Boolean) {
        val pre = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor = pre.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * The value comes before the key here, the reverse of the other put methods, so callers must
     * pass arguments in this order.
     */
    fun putInt(value: Int, key: String) {
        val pre = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor = pre.edit()
        editor.putInt(key, value)
        editor.apply()
    }
}
