@file:JvmName("LanguageTextExtensionsKt")

package com.pelridor.xchat_core.translate

import android.content.Context

/** The text of this code in the app's language (LanguageResourceManager); "" while it is not loaded. */
fun String.getLanguageText(context: Context?): String = LanguageResourceManager.getTranslation(context, this)
