package com.pelridor.xchat_core.bean

/**
 * 段位徽章信息
 *
 * @param id          徽章id
 * @param url         图标地址
 * @param vggUrl      VGG动画地址
 */
data class DivisionMedalInfo(val id: Int, val url: String?, val vggUrl: String?) : java.io.Serializable
