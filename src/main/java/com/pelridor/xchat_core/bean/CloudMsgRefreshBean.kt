package com.pelridor.xchat_core.bean

/**
 * 云信发送消息后，后台审核刷新问题消息的推送用到的实体类
 */
data class CloudMsgRefreshBean(
    //唯一id
    var messageUuid: String,
    //发消息用户id
    var targetUid: String,
    //敏感内容标记
    var sensitiveContent: Int
)
