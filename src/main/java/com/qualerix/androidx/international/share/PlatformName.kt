package com.qualerix.androidx.international.share

/**
 * 分享的平台名称
 */
enum class PlatformName(val value: String) {

    /**
     * facebook
     */
    Facebook("facebook"),

    /**
     * whatsapp
     */
    WhatsApp("whatsapp"),

    /**
     * line
     */
    Line("line"),
}
