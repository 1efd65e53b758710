/*
 * Privilege item that picks an image id or an image URL according to showLevel.
 */
package com.pelridor.xchat_core.user.bean

/**
 * @param level 礼物等级或者房间等级
 * @param textId 图片显示的文字
 * */
class CpPrivilegeItemBean(val level: Int, var textId: Int, var imgIds: IntArray, var showLevel: Int, var text: String? = null, var imgUrl: List<CpPrivilegeImage>? = null) {

    companion object {
        const val MaxLevel = 7
    }

    fun getImgId(): Int {
        // The index is showLevel minus level. For example, level 2 and showLevel 4 give imgIds[2].
        // An index that is out of range, including a negative one, falls back to the last id, and
        // an empty array throws.
        return imgIds.getOrElse(showLevel - level) { imgIds.last() }
    }

    fun getImgShowUrl(): String? {
        // When several entries share an order, the last match wins. The result is null if imgUrl
        // is null or nothing matches.
        return imgUrl?.findLast { it.order == showLevel }?.imgUrl
    }

}
