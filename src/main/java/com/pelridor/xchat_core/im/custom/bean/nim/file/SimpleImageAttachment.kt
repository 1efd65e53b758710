/*
 * Custom attachment holding an image URL and its pixel size. packData writes them to JSON under
 * the keys image, w and h, and parseData reads them back. The static buildThumbUrl works on its
 * own, turning a URL into a request for a scaled WebP thumbnail.
 */
package com.pelridor.xchat_core.im.custom.bean.nim.file

import com.alibaba.fastjson.JSONObject
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment

class SimpleImageAttachment : CustomAttachment {
    var width = 0
    var height = 0
    var url: String? = null
    constructor(type: Int, first: Int) : super(type, first)
    constructor(type: Int, first: Int,data: JSONObject) : super(type, first, data)

    override fun packData(): JSONObject  {
        val data = JSONObject()
        data["image"] = url
        data["w"] = width;data["h"] = height
        return data
    }

    override fun parseData(data: JSONObject?) {
        data?.run {
            url = getString("image")
            // Falls back to the url key when image is missing or empty.
            if(url.isNullOrEmpty()) {
                url = getString("url")
            }
            width = getIntValue("w")
            height = getIntValue("h")
            // Non-positive sizes become 1x1 when both are bad; otherwise the bad side copies the
            // good one, e.g. w=0, h=300 gives 300x300.
            if(width<=0&&height<=0) {
                width = 1;height = 1
                return
            }
            if(width<=0) {width = height;return}
            if(height<=0) {
                height = width
            }
        }
    }

    companion object {
        /**
         * 构建指定大小的缩略图的URL
         */
        @JvmStatic
        fun buildThumbUrl(originUrl: String?, w: Int, h: Int): String? {
            var w = w
            var h = h
            if (originUrl == null || originUrl.isEmpty()) {
                return originUrl
            }
            if (w < 1) {
                w = 1
            }
            if (h < 1) {
                h = 1
            }
            val sb = StringBuilder(originUrl)
            // Sizes below 1 have already been raised to 1; imageslim is added only when the URL
            // has no query string.
            if (!originUrl.contains("?")) {
                sb.append("?imageslim")
            }
            sb.append("|imageView2/0/w/").append(w).append("/h/").append(h).append("/format/webp")
            return sb.toString()
        }
    }
}
