/*
 * Mutable holder combining a call id, two optional CallUserInfo profiles, several Long amounts,
 * and nullable message and type strings.
 */
package com.pelridor.xchat_core.room.bean.call

class VideoCallMultiInfo {
    var bean: Long = 0
    var callId: Long = 0
    var userInfo: CallUserInfo? = null
    var callUser: CallUserInfo? = null
    var millisecond: Long = 0
    var callPrice: Long = 0
    var price: Long = 0
    var goldPrice: Long = 0
    var msg : String?=null
    var type: String? = null

}
