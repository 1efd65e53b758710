/*
 * Entry in the languages or interests lists, holding a nullable code and name.
 */
package com.pelridor.xchat_core.bean.goddess

data class PreferenceOption(
    val code: String? = null,
    val name: String? = null,
)
