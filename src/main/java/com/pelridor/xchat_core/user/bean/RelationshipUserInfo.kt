/*
 * Mutable holder for one related user's profile, states, call seconds, intimacy data and message;
 * unassigned numbers read 0, flags false and references null.
 */
package com.pelridor.xchat_core.user.bean

import com.pelridor.xchat_core.room.bean.IntimacyInfo

class RelationshipUserInfo {
    var uid: Long = 0
    var avatar: String? = null
    var nick: String? = null
    var gender: Int = 0
    var erbanNo: Long = 0
    var isHasPrettyErbanNo: Boolean = false
    var userState: Int = 0
    var lastState: Int = 0
    var inviteCallState: Int = 0
    var callSeconds: Int = 0
    var intimacyInfo: IntimacyInfo? = null
    var message: String? = null
    var updateTime: Long = 0
}
