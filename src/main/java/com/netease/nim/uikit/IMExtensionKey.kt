/*
 * These are extension-map keys for sensitive-message handling: IMSensitiveHelper reads
 * sensitiveContent, sensitiveVersion and the mask switch from a message's remote extension, and
 * sensitiveContentShow from its local extension.
 */
package com.netease.nim.uikit

class IMExtensionKey {
    companion object {
        /**
         * 是否是敏感消息： 1 是 0否
         */
        const val sensitiveContent = "sensitiveContent"
        /**
         * 当前用户是否设置开始状态下直接显示敏感消息: true 展示 false/空 不展示
         */
        const val sensitiveContentMaskDefaultSwitch = "sensitiveContentMaskDefaultSwitch"
        /**
         * 这个消息的展示状态，保存在本地扩展中，可能不存在，客户端需要判空
         */
        const val sensitiveContentShow = "sensitiveContentShow"

        /**
         * 敏感词汇检测版本，新增这个字段后的发送的消息才会有该字段
         */
        const val sensitiveVersion = "sensitiveVersion"
    }

}
