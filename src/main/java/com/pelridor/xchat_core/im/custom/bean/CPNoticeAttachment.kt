/*
 * Custom attachment that describes a gift in a CP notice: its id, type, name, url and price, plus
 * a success flag. packData and parseData carry these through JSON, using keys that match the field
 * names.
 */
package com.pelridor.xchat_core.im.custom.bean

import com.alibaba.fastjson.JSONObject

class CPNoticeAttachment : CustomAttachment {
    var giftId: Int = 0
    var giftType: Int = 0
    var giftName: String? = null
    var giftUrl: String? = null
    var giftPrice: Int = 0
    var isCpSuc: Boolean = false


    /**
     * This is the only constructor, so every instance is built with a JSON object.
     */
    constructor(first: Int, second: Int, data: JSONObject) : super(first, second, data)


    override fun packData(): JSONObject {
        val `object` = JSONObject()
        `object`.put("giftId", giftId)
        `object`.put("giftType", giftType)
        `object`.put("giftName", giftName)
        `object`.put("giftUrl", giftUrl)
        `object`.put("giftPrice", giftPrice)
        `object`.put("isCpSuc", isCpSuc)
        return `object`

    }

    /**
     * Runs the base parsing first, then reads each field. If data is null, the numbers become 0,
     * the strings null and the flag false. getIntValue and getBooleanValue also return 0 or false
     * for keys that are absent.
     */
    override fun parseData(data: JSONObject?) {
        super.parseData(data)
        giftId = data?.getIntValue("giftId") ?: 0
        giftType = data?.getIntValue("giftType") ?: 0
        giftName = data?.getString("giftName")
        giftUrl = data?.getString("giftUrl")
        giftPrice = data?.getIntValue("giftPrice") ?: 0
        isCpSuc = data?.getBooleanValue("isCpSuc") ?: false
    }
}
