/*
 * Carries the translated text, which is non-null, together with a flag saying whether the
 * translation succeeded.
 */
package com.pelridor.xchat_core.bean

data class TranslateInfo(
    val text: String,
    val success: Boolean
)
