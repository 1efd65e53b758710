package storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelridor.xchat_framework.util.config.BasicConfig

/**
 * The app's small key-value store (SharedPreferences "sp_utils"): flags, numbers, and lists kept as JSON.
 */
object SpUtils {

    private val gson = Gson()

    private fun prefs(): SharedPreferences =
        BasicConfig.INSTANCE.appContext.getSharedPreferences("sp_utils", Context.MODE_PRIVATE)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs().edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = prefs().getLong(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs().getBoolean(key, defaultValue)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        prefs().edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = prefs().getInt(key, defaultValue)

    /** Stores the list as JSON; a null list removes the key. */
    @JvmStatic
    fun <T> put(key: String, list: List<T>?) {
        if (list == null) {
            prefs().edit().remove(key).apply()
        } else {
            prefs().edit().putString(key, gson.toJson(list)).apply()
        }
    }

    /** The list stored under [key] with elements of [clazz]; empty when there is none. */
    @JvmStatic
    fun <T> get(key: String, clazz: Class<T>): List<T> {
        val json = prefs().getString(key, null) ?: return emptyList()
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        return gson.fromJson<List<T>>(json, type) ?: emptyList()
    }
}
