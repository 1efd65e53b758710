/*
 * Key constants that AppsFlyerUtil writes into event value maps: user id, date, event type and
 * first-purchase flag.
 */
package com.pelridor.xchat_core.manager.appsflyer

object AppsFlyerParam {

    //事件中每个独立的用户的唯一ID
    const val AF_UID = "af_uid"

    // 当前时间戳
    const val AF_DATE = "af_date"

    // 打点事件
    const val AF_EVENT = "af_event"

    // 是否首充
    const val AF_IS_FIRST = "af_is_first"

}
