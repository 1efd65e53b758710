/*
 * Wraps an optional combo gift info object, which is null until set.
 */
package com.pelridor.xchat_core.im.custom.bean

import com.pelridor.xchat_core.gift.ComboGiftVoInfo

/**
 * 连送礼物
 */
class InteractionGiftAttachment : IMCustomAttachment() {

    var voInfo: ComboGiftVoInfo? = null
}
