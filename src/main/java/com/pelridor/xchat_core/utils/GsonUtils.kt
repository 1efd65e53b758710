package com.pelridor.xchat_core.utils

import unnamed.JsonConverter

/**
 * JSON to and from beans with the app's one Gson set-up (JsonConverter.gson).
 */
class GsonUtils {
    companion object {
        fun toJson(src: Any?): String = JsonConverter.gson.toJson(src)

        fun <T> fromJson(json: String?, clazz: Class<T>): T = JsonConverter.gson.fromJson(json, clazz)
    }
}
