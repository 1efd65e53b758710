/*
 * Holds one message record filled by Gson from JSON; each property keeps its JSON key through
 * @SerializedName, so renaming a property does not change the key.
 */
package com.pelridor.xchat_core.dynamic

import com.google.gson.annotations.SerializedName

/**
 * All ten properties are non-null with no defaults, but Gson skips this constructor, so a missing
 * JSON key can still leave a property null.
 */
data class FindVoiceMessageBean(
        @SerializedName("context")
        val context: String,
        @SerializedName("createDate")
        val createDate: Long,
        @SerializedName("fromAvatar")
        val fromAvatar: String,
        @SerializedName("fromNick")
        val fromNick: String,
        @SerializedName("fromUid")
        val fromUid: Long,
        @SerializedName("momentInfo")
        val momentInfo: String,
        @SerializedName("momentType")
        val momentType: Int,
        @SerializedName("type")
        val type: Int,
        @SerializedName("isLike")
        val isLike: Boolean,
        @SerializedName("momentId")
        val momentId: String,
)
