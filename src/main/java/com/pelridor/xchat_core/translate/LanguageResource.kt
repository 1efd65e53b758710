package com.pelridor.xchat_core.translate

/**
 * 语言资源数据类
 */
class LanguageResource {

    /**
     * 语言代码
     */
    var language: String? = null

    /**
     * 版本号，用于判断资源是否需要更新
     */
    var version: Long = 0

    /**
     * 语言资源映射表
     * key: 资源ID
     * value: 翻译后的文本内容
     */
    var languageMap: Map<String, String>? = null
}
