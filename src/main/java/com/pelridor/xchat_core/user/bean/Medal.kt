/*
 * Immutable value holding one medal's data; as a data class it gets equality, hashing and copy
 * over all fourteen properties, and only four text fields may be null.
 */
package com.pelridor.xchat_core.user.bean

data class Medal(val canUp: Boolean,
                 val conditionDesc: String?,
                 val detail: String?,
                 val gross: Int,
                 val have: Boolean,
                 val id: Int,
                 val level: Int,
                 val name: String,
                 val type: Int,
                 val upCondition: Int,
                 val upDimensionality: Int,
                 val url: String?,
                 val vggUrl: String?,
                 val time: Long)
