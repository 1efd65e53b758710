package com.pelridor.xchat_core.utils

import unnamed.GsonUtils2

/**
 * JSON to and from beans with the app's one Gson set-up (GsonUtils2.gson).
 */
class GsonUtils {
    companion object {
        fun toJson(src: Any?): String = GsonUtils2.gson.toJson(src)

        fun <T> fromJson(json: String?, clazz: Class<T>): T = GsonUtils2.gson.fromJson(json, clazz)
    }
}
