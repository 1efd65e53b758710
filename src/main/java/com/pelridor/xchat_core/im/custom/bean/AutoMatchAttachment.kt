/*
 * Custom attachment that carries a message text and an image string. packData writes both into a
 * new JSON object, and parseData reads them back under the same keys.
 */
package com.pelridor.xchat_core.im.custom.bean

import com.alibaba.fastjson.JSONObject

class AutoMatchAttachment : CustomAttachment {
    var image: String? = null

    var message: String? = null


    constructor(first: Int, second: Int) : super(first, second)

    constructor(first: Int, second: Int, data: JSONObject) : super(first, second, data)

    override fun packData(): JSONObject {
        val `object` = JSONObject()
        `object`.put("message", message)
        `object`.put("image", image)
        return `object`
    }

    /**
     * A key that is absent leaves its field null, because fastjson getString returns null for
     * missing entries.
     */
    override fun parseData(data: JSONObject) {
        message = data.getString("message")
        image = data.getString("image")
    }


}
