/*
 * Carries preference setup: a popup flag, the chosen language and interest codes, and the offered
 * option lists.
 */
package com.pelridor.xchat_core.bean.goddess

data class PreferenceConfigInfo(
    val needPopup: Boolean = false,
    /** 已选语言 code，未选为 null */
    val language: String? = null,
    /** 已选偏好 code 列表 */
    val interest: List<String>? = null,
    val languages: List<PreferenceOption>? = null,
    val interests: List<PreferenceOption>? = null,
)
