/*
 * Reads and writes typed values in the private "app_prefs" file. init must run before any getter
 * or setter, since using the lateinit prefs earlier throws UninitializedPropertyAccessException.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

/** The app's settings, in one SharedPreferences file opened by [init]. */
object PrefsHelper {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) {
        // apply updates the in-memory values at once and writes to disk in the background,
        // reporting no result.
        prefs.edit().putBoolean(key, value).apply()
    }

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun get(key: String, def: Boolean): Boolean = getBoolean(key, def)

    fun put(key: String, value: Boolean) = putBoolean(key, value)

    /**
     * A stored null falls back to def, so the result is never null.
     */
    fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }
}
