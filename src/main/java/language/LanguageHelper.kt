package language

import java.util.Locale

/**
 * The app's language code sent with every request ("language") and the country of the system
 * locale, as LanguageUtils.saveSystemLanguage stores them at start; until then the JVM's locale.
 */
object LanguageHelper {
    private var language: String = Locale.getDefault().language
    private var country: String = Locale.getDefault().country

    fun getLanguage(): String = language

    @JvmStatic
    fun setLanguage(code: String) {
        language = code
    }

    @JvmStatic
    fun setCountry(code: String) {
        country = code
    }

    @JvmStatic
    fun currentLanguage(): String = language
}
