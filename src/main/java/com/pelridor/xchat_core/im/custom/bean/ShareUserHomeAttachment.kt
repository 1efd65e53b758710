/*
 * Custom attachment for sharing a user home, carrying a uid, an id, an avatar and a nick. packData
 * and parseData map these to JSON under the same key names, and toString prints them.
 */
package com.pelridor.xchat_core.im.custom.bean

import com.alibaba.fastjson.JSONObject

/**
 * 分享UserHome实体
 */
class ShareUserHomeAttachment : CustomAttachment {
    constructor(first: Int, second: Int) : super(first, second)

    constructor(first: Int, second: Int, data: JSONObject) : super(first, second, data)

    var uid: Long = 0
    var id: Long = 0
    var avatar: String? = null
    var nick: String? = null

    override fun packData(): JSONObject {
        val js = JSONObject();
        js.put("uid", uid)
        js.put("id", id)
        js.put("avatar", avatar)
        js.put("nick", nick)
        return js
    }

    /**
     * data must be non-null. A missing uid or id reads as 0 through getLongValue, and a missing
     * avatar or nick becomes null.
     */
    override fun parseData(data: JSONObject) {
        uid = data.getLongValue("uid")
        id = data.getLongValue("id")
        avatar = data.getString("avatar")
        nick = data.getString("nick")
    }

    /**
     * Builds the text under the label ShareFansAttachment. For example, uid 1, id 2, avatar a and
     * nick n give ShareFansAttachment{uid =1, id =2, avatar ='a', nick ='n'}.
     */
    override fun toString(): String {
        return "ShareFansAttachment{" +
                "uid =" + uid +
                ", id =" + id +
                ", avatar ='" + avatar + '\''.toString() +
                ", nick ='" + nick + '\''.toString() +
                '}'.toString()
    }
}
