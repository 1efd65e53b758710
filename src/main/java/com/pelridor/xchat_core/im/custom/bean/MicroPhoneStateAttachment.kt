/*
 * Holds a microphone mute flag, false by default, and optional text content.
 */
package com.pelridor.xchat_core.im.custom.bean

/**
 * 麦状态更改
 */

class MicroPhoneStateAttachment : IMCustomAttachment() {

    var isMute: Boolean = false

    var content: String? = null
}
