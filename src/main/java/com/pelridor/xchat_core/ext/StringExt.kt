/*
 * Helpers to decrypt strings and read string resources through BasicConfig.
 */
package com.pelridor.xchat_core.ext

import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.DESUtils

fun String?.toDecrypt(): String? {
    // Values containing "http" skip decryption and are returned unchanged.
    if (this != null && this!!.contains("http")) return this
    return try {
        DESUtils.DESAndBase64DecryptByCar(this)
    } catch (e: Exception) {
        // Any failure prints its stack trace and yields null.
        e.printStackTrace()
        null
    }
}

fun toStringRes(resId: Int): String {
     return BasicConfig.INSTANCE.getStringFromId(resId)
}
