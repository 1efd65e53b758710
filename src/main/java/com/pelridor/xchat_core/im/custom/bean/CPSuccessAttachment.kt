/*
 * Custom attachment that names the two people of a CP pair, left and right, each by avatar and
 * name. packData writes the four strings to JSON, and parseData reads them back under the same
 * keys.
 */
package com.pelridor.xchat_core.im.custom.bean

import com.alibaba.fastjson.JSONObject

class CPSuccessAttachment : CustomAttachment {

    /**
     * 左个人资料
     */
    var cpLeftAvatar: String? = null
    var cpLeftName: String? = null
    /**
     * 右个人资料
     */
    var cpRightAvatar: String? = null
    var cpRightName: String? = null

    /**
     * This is the only constructor, so every instance starts from a JSON object.
     */
    constructor(first: Int, second: Int, data: JSONObject) : super(first, second, data)

    override fun packData(): JSONObject {
        val json = JSONObject()
        json["cpLeftAvatar"] = cpLeftAvatar
        json["cpLeftName"] = cpLeftName
        json["cpRightAvatar"] = cpRightAvatar
        json["cpRightName"] = cpRightName
        return json
    }

    /**
     * Runs the base parsing first. If data is null, all four fields become null.
     */
    override fun parseData(data: JSONObject?) {
        super.parseData(data)
        cpLeftAvatar = data?.getString("cpLeftAvatar")
        cpLeftName = data?.getString("cpLeftName")
        cpRightAvatar = data?.getString("cpRightAvatar")
        cpRightName = data?.getString("cpRightName")
    }
}
