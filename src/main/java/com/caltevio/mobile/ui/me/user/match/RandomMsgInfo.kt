package com.caltevio.mobile.ui.me.user.match

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.LanguageConfig

data class RandomMsgInfo(
    val cn: String?,
    val tw: String?,
    val hk: String?,
    val ar: String?,
    val en: String?,
    val tr: String?,
    val vi: String?,
    @SerializedName("in")
    val In: String?,
    val es: String?,
    val pt: String?,
    val th: String?
) : Serializable {
    /**
     * Returns the field named for the language code in LanguageConfig.currentLanguage; for any
     * other language, returns en, which may itself be null.
     */
    fun getMsg(): String? {
        val lang = LanguageConfig.currentLanguage
        return when (lang) {
            "cn" -> cn
            "tw" -> tw
            "hk" -> hk
            "ar" -> ar
            "en" -> en
            "tr" -> tr
            "vi" -> vi
            // The JSON key is "in", so the property is renamed to In through @SerializedName.
            "in" -> In
            "es" -> es
            "pt" -> pt
            "th" -> th
            else -> en
        }
    }
}
