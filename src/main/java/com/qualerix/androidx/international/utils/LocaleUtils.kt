package com.qualerix.androidx.international.utils

import android.content.Context
import android.os.LocaleList
import android.text.TextUtils
import android.view.View
import java.util.Locale

/**
 * The app's language choice: the code the language screen stores ("userLanguage" in the
 * "internal_share_data" preferences), the locales the codes stand for, and applying the chosen
 * locale to a context's resources. With no stored choice the system language is used.
 */
object LocaleUtils {

    private const val PREFS_NAME = "internal_share_data"
    private const val KEY_LANGUAGE = "userLanguage"
    private const val DEFAULT_LANGUAGE = "en"

    /** Language code of the locale applied last; the JVM's language until one is applied. */
    private var currentLanguage: String = Locale.getDefault().language

    /** Keys are the app's language codes; the Application adds more ("ru", "hi") at start. */
    private val localeMap: HashMap<String, Locale> by lazy {
        HashMap<String, Locale>().apply {
            put("en", Locale.US)
            put("cn", Locale.SIMPLIFIED_CHINESE)
            put("zh", Locale.SIMPLIFIED_CHINESE)
            put("tw", Locale.TRADITIONAL_CHINESE)
            // Hong Kong shares the Traditional Chinese locale.
            put("hk", Locale.TRADITIONAL_CHINESE)
            put("tr", Locale("tr", "TR"))
            put("ar", Locale("ar", "SA"))
            put("vi", Locale("vi", "VN"))
            put("in", Locale("in", "ID"))
            put("id", Locale("in", "ID"))
            put("es", Locale("es", "ES"))
            put("pt", Locale("pt", "PT"))
            put("th", Locale("th", "TH"))
            put("fa", Locale("fa", "IR"))
        }
    }

    @JvmStatic
    fun getLocaleMap(): MutableMap<String, Locale> = localeMap

    @JvmStatic
    fun getDefaultLanguage(): String = DEFAULT_LANGUAGE

    /** Code of the applied language, e.g. "en" or "ar". */
    @JvmStatic
    fun getLanguageCode(): String = currentLanguage

    /**
     * The system language as an app code: Chinese is split into "cn", "tw" and "hk"; a language
     * the app has no locale for gives the default language.
     */
    @JvmStatic
    fun getSystemLanguage(): String {
        val system = LocaleList.getDefault().get(0) ?: Locale.getDefault()
        val code = toCode(system, "cn")
        return if (localeMap.containsKey(code)) code else DEFAULT_LANGUAGE
    }

    /** The locale of an app code; an empty or unknown code gives the system language's locale. */
    @JvmStatic
    fun toLocale(code: String?): Locale {
        if (!code.isNullOrEmpty()) {
            localeMap[code]?.let { return it }
        }
        return localeMap[getSystemLanguage()] ?: Locale.ENGLISH
    }

    /** The locale of the stored language choice. */
    @JvmStatic
    fun getLocale(context: Context): Locale {
        val saved = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_LANGUAGE, "")
        return toLocale(saved)
    }

    @JvmStatic
    fun isRtl(context: Context): Boolean {
        val locale = context.resources.configuration.locales.get(0) ?: Locale.getDefault()
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
    }

    /** Applies the stored language to the context and the application (at start). */
    @JvmStatic
    fun updateAppLanguage(context: Context) {
        applyLocale(context, getLocale(context))
    }

    /** Applies the stored language again, e.g. after a WebView reset the resources' locale. */
    @JvmStatic
    fun applyLanguage(context: Context) {
        applyLocale(context, getLocale(context))
    }

    @JvmStatic
    fun applyLocale(context: Context) {
        applyLocale(context, getLocale(context))
    }

    /** Sets the locale, and its layout direction, on the context's and the application's resources. */
    @JvmStatic
    fun applyLocale(context: Context, locale: Locale) {
        Locale.setDefault(Locale.Category.DISPLAY, locale)
        val resources = context.resources
        val config = resources.configuration
        config.setLocales(LocaleList(locale))
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        val appResources = context.applicationContext?.resources
        if (appResources != null && appResources !== resources) {
            val appConfig = appResources.configuration
            appConfig.setLocales(LocaleList(locale))
            appConfig.setLayoutDirection(locale)
            appResources.updateConfiguration(appConfig, appResources.displayMetrics)
        }
        currentLanguage = toCode(locale, "zh")
    }

    /** Chinese gives [mainland] for CN, "tw" for TW and "hk" for other regions; else the language. */
    private fun toCode(locale: Locale, mainland: String): String {
        if (locale.language != "zh") return locale.language
        return when (locale.country) {
            "CN" -> mainland
            "TW" -> "tw"
            else -> "hk"
        }
    }
}
