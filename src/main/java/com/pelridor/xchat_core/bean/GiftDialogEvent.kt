/*
 * Holds a target id, gift id and gift type, each defaulting to zero.
 */
package com.pelridor.xchat_core.bean

class GiftDialogEvent {
    var targetId: Long = 0
    var giftId: Int = 0
    var giftType: Int = 0
}
