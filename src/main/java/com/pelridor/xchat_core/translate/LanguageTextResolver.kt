package com.pelridor.xchat_core.translate

import android.content.Context

/** The text a server message shows: its code's text in the app's language, else its text in that language, else its default text. */
object LanguageTextResolver {
    @JvmStatic
    fun resolve(context: Context?, code: String?, localizedText: String?, defaultText: String?): String {
        val translation = LanguageResourceManager.getTranslation(context, code)
        return when {
            translation.isNotEmpty() -> translation
            !localizedText.isNullOrEmpty() -> localizedText
            else -> defaultText.orEmpty()
        }
    }
}
