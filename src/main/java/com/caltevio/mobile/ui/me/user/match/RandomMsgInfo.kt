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
     * Returns the first field, in the order listed, whose value equals
     * LanguageConfig.currentLanguage; if none matches, returns en, which may itself be null.
     */
    fun getMsg(): String? {
        val lang = LanguageConfig.currentLanguage
        return when {
            cn == lang -> cn
            tw == lang -> tw
            hk == lang -> hk
            ar == lang -> ar
            en == lang -> en
            tr == lang -> tr
            vi == lang -> vi
            // The JSON key is "in", so the property is renamed to In through @SerializedName.
            In == lang -> In
            es == lang -> es
            pt == lang -> pt
            th == lang -> th
            else -> en
        }
    }
}
