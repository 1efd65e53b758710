/*
 * Contract for fetching a device token and initialising the provider with device identifiers.
 */
package com.pelridor.xchat_core.tld

import android.content.Context

interface ITuringEvent {
    fun getDeviceToken(context: Context): String? // 获取TD

    fun init(context: Context, imei: String, imSi: String, androidId: String, model: String) // 初始化TD
}
