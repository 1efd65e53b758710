package storage

import android.content.Context
import android.content.SharedPreferences
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.CacheUtil

/**
 * The app's small key-value store: flags and numbers (SharedPreferences "sp_utils"), and lists kept as JSON in the
 * app's cache (CacheUtil).
 */
object SpUtils {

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

    /**
     * Stores the list as JSON in the app's cache (CacheUtil), where the screens read it too (the Facebook
     * account history: FacebookAccountViewModel writes it here, the login screens read it from CacheUtil); a null
     * list removes the key.
     */
    @JvmStatic
    fun <T> put(key: String, list: List<T>?) {
        CacheUtil.putList(key, list)
    }

    /** The list stored under [key] with elements of [clazz]; empty when there is none. */
    @JvmStatic
    fun <T> get(key: String, clazz: Class<T>): List<T> = CacheUtil.getList(clazz, key)
}
