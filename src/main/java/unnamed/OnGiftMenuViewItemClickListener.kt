package unnamed

import com.pelridor.xchat_core.gift.GiftInfo

/** Hears a tap on a gift of the room's interaction gift menu (GiftMenuView). */
fun interface OnGiftMenuViewItemClickListener {
    fun onGiftClick(giftInfo: GiftInfo)
}
