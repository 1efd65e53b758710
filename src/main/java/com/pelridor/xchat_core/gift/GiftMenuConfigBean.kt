package com.pelridor.xchat_core.gift

/**
 * 布发互动礼物菜单[映射]
 *
 */
data class GiftMenuConfigBean(
    val switchState: Boolean,
    val roomInteractionGiftSwitch: Boolean,
    val giftList: MutableList<ItemInteractionGiftBean>?
)
