/*
 * Resolves, applies and records the app's display language. A code read from stored app settings
 * is looked up in a table of supported Locales; a null, empty or unknown code falls back to the
 * system language, then to English. updateLocale pushes the chosen Locale into the JVM default and
 * the resources configuration, then stores a short language code through LanguageHelper. Chinese
 * is split by country into CN, TW and everything else (hk), both when reading the system locale
 * and when storing a code. putLocale can add or replace table entries at run time, which changes
 * every later lookup.
 */
package com.qualerix.androidx.international.utils

import android.content.Context
import android.os.Build
import android.os.LocaleList
import helper.LanguageHelper
import language.LanguageCode
import language.LanguageItem
import java.util.Locale

object LanguageUtils {

    /**
     * Built on first use; keys are LanguageCode code strings, and both traditional and Hong Kong
     * Chinese map to the same Locale.
     */
    private val supportLocaleMap: HashMap<String, Locale> by lazy {
        HashMap<String, Locale>().apply {
            put(LanguageCode.English.code, Locale.US)
            put(LanguageCode.SimplifiedChinese.code, Locale.SIMPLIFIED_CHINESE)
            put(LanguageCode.TraditionalChinese.code, Locale.TRADITIONAL_CHINESE)
            put(LanguageCode.HongKongChinese.code, Locale.TRADITIONAL_CHINESE)
            put(
                LanguageCode.Turkish.code,
                Locale(LanguageCode.Turkish.code, "TR")
            )
            put(
                LanguageCode.Arabic.code,
                Locale(LanguageCode.Arabic.code, "SA")
            )
            put(
                LanguageCode.Vietnamese.code,
                Locale(LanguageCode.Vietnamese.code, "VN")
            )
            put(
                LanguageCode.Indonesian.code,
                Locale(LanguageCode.Indonesian.code, "IN")
            )
            put(
                LanguageCode.Spanish.code,
                Locale(LanguageCode.Spanish.code, "ES")
            )
            put(
                LanguageCode.Portuguese.code,
                Locale(LanguageCode.Portuguese.code, "PT")
            )
            put(
                LanguageCode.Thai.code,
                Locale(LanguageCode.Thai.code, "TH")
            )
            put(
                LanguageCode.Persian.code,
                Locale(LanguageCode.Persian.code, "FA")
            )
        }
    }

    /**
     * Applies the locale resolved from the stored app language, or the system fallback when none
     * is stored or it is unsupported.
     */
    @JvmStatic
    fun applyDefaultLocale(context: Context) {
        val locale = getAppLocale(context)
        updateLocale(context, locale)
    }

    @JvmStatic
    fun saveSystemLanguage(context: Context) {
        // Uses the configuration's primary locale; the country is stored before the language code
        // derived from it.
        val locale = context.resources.configuration.locale
        val code = locale.country
        LanguageHelper.setCountry(code)
        // For example, zh_TW stores tw, zh_SG stores hk and fr_FR stores fr.
        val lan = if (locale.language == "zh") {
            if (code == "CN") {
                "zh"
            } else if (code == "TW") {
                "tw"
            } else {
                "hk"
            }
        } else {
            locale.language
        }
        LanguageHelper.setLanguage(lan)
    }

    @JvmStatic
    fun getSupportedLanguages(): List<LanguageItem> {
        // Builds a new list on each call, in display order, with false as the third argument for
        // every entry; Turkish and Hong Kong Chinese have table entries but no item here.
        return mutableListOf<LanguageItem>().apply {
            add(LanguageItem(LanguageCode.English.code, "English", false))
            add(LanguageItem(LanguageCode.Arabic.code, "العربية", false))
            add(LanguageItem(LanguageCode.Vietnamese.code, "Tiếng Việt", false))
            add(LanguageItem(LanguageCode.Indonesian.code, "Indonesia", false))
            add(LanguageItem(LanguageCode.Spanish.code, "Español", false))
            add(LanguageItem(LanguageCode.Portuguese.code, "Português", false))
            add(LanguageItem(LanguageCode.Thai.code, "ภาษาไทย", false))
            add(LanguageItem(LanguageCode.SimplifiedChinese.code, "简体中文", false))
            add(LanguageItem(LanguageCode.TraditionalChinese.code, "繁體中文", false))
            add(LanguageItem(LanguageCode.Persian.code, "فارسی", false))
        }
    }

    /**
     * 获取国际标准语言
     */
    @JvmStatic
    private fun getEnglishLocale(): Locale = Locale.ENGLISH

    /**
     * 获取默认的语言
     */
    private fun getDefaultLanguageCode(): String = LanguageCode.English.code

    /**
     * 获取 App 语言
     */
    @JvmStatic
    fun getAppLocale(context: Context): Locale {
        return getLocaleByCode(AppLanguageReader.read(context))
    }

    /**
     * 根据 code 获取 Locale
     */
    @JvmStatic
    fun getLocaleByCode(code: String?): Locale {
        // Null, empty and unknown codes all end in getSystemLocaleOrDefault; for example, a null
        // code on a French system yields Locale.ENGLISH.
        return code?.takeIf {
            it.isNotEmpty()
        }?.let {
            supportLocaleMap[code] ?: getSystemLocaleOrDefault()
        } ?: getSystemLocaleOrDefault()
    }

    @JvmStatic
    private fun getSystemLocaleOrDefault(): Locale {
        // From API 24 the first entry of the user's locale list is used; below that, the JVM
        // default.
        val systemLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault().get(0)
        } else {
            Locale.getDefault()
        }

        // For Chinese the lookup key is cn, tw or hk rather than the language itself, so zh_CN is
        // looked up as cn.
        val systemCode = if (systemLocale.language == "zh") {
            if (systemLocale.country == "CN") {
                "cn"
            } else if (systemLocale.country == "TW") {
                "tw"
            } else {
                "hk"
            }
        } else {
            systemLocale.language
        }

        val systemSupportLocale = supportLocaleMap[systemCode]

        // The fallback is Locale.ENGLISH, which has no country, unlike the Locale.US stored for
        // the English code.
        return systemSupportLocale ?: getEnglishLocale()
    }

    /**
     * 获取系统语言国家
     */
    @JvmStatic
    fun getSystemLanguageCode(): String {
        val systemLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault().get(0)
        } else {
            Locale.getDefault()
        }

        val systemCode = if (systemLocale.language == "zh") {
            if (systemLocale.country == "CN") {
                "cn"
            } else if (systemLocale.country == "TW") {
                "tw"
            } else {
                "hk"
            }
        } else {
            systemLocale.language
        }

        // A language missing from the table leaves this null, so a German system, for instance,
        // ends with the default English code.
        val systemSupportLocale = supportLocaleMap[systemCode]

        val supportSystemCode = systemSupportLocale?.language?.let {
            if (systemCode == "zh") {
                if (systemSupportLocale?.country == "CN") {
                    "cn"
                } else if (systemLocale.country == "TW") {
                    "tw"
                } else {
                    "hk"
                }
            } else {
                systemCode
            }
        }

        return supportSystemCode ?: getDefaultLanguageCode()
    }

    /**
     * 调用方 put 语言，如果和系统语言一致，则生效
     */
    @JvmStatic
    fun putLocale(code: String?, locale: Locale?) {
        // A null or empty code and a null locale are ignored; an existing code is overwritten.
        if (code?.isNotEmpty() == true && locale != null) {
            supportLocaleMap[code] = locale
        }
    }

    @JvmStatic
    fun updateLocale(context: Context?, locale: Locale?) {
        if (locale == null || context == null) return
        val resources = context.applicationContext.resources
        val metrics = context.resources.displayMetrics
        val config = context.resources.configuration
        // Gives right-to-left layout for locales such as Arabic and Persian.
        config.setLayoutDirection(locale)
        // From API 24 only the DISPLAY category default changes, leaving the formatting default
        // alone; below it the whole default is replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale.setDefault(Locale.Category.DISPLAY, locale)
            config.setLocale(locale)
            config.setLocales(LocaleList(locale))
        } else {
            Locale.setDefault(locale)
            config.locale = locale
        }

        // Both the given context's resources and the application resources are updated, so each
        // carries the new locale.
        context.resources.updateConfiguration(config, metrics)

        resources.updateConfiguration(config, context.resources.displayMetrics)
        context.applicationContext.createConfigurationContext(config)
        context.createConfigurationContext(config)
        // Stores the same short code as saveSystemLanguage: zh_CN gives zh, zh_TW gives tw and
        // other Chinese gives hk.
        val code = if (locale.language == "zh") {
            if (locale.country == "CN") {
                "zh"
            } else if (locale.country == "TW") {
                "tw"
            } else {
                "hk"
            }
        } else {
            locale.language
        }
        LanguageHelper.setLanguage(code)
    }
}
