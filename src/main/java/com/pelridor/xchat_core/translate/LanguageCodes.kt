package com.pelridor.xchat_core.translate

/**
 * 语言代码常量配置
 */
object LanguageCodes {

    /**
     * 高级匹配帮助文档语言代码
     */
    const val ADVANCED_MATCH_HELP = "400181"

    /**
     * 自动回复帮助文档语言代码
     */
    const val AUTO_REPLY_HELP = "400182"
}
