/*
 * Describes a source entry by module, module id, type, url, version and an autoDown flag, and
 * every field is nullable.
 */
package com.pelridor.xchat_core.bean.game

data class BSGameSource(
    val module: String?,
    val moduleId: String?,
    val type: String?,
    val url: String?,
    val version: String?,
    val autoDown : Boolean?
)
