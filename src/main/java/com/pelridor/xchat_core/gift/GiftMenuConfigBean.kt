package com.pelridor.xchat_core.gift

/**
 * 布发互动礼物菜单[映射]
 *
 */
data class GiftMenuConfigBean(
    private val switchState: Boolean,
    private val roomInteractionGiftSwitch: Boolean,
    private val giftList: MutableList<ItemInteractionGiftBean>?
) {
    // Every caller reads the fields through these getters.
    fun getSwitchState() = switchState
    fun getRoomInteractionGiftSwitch() = roomInteractionGiftSwitch
    fun getGiftList() = giftList
}
