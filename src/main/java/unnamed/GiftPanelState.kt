package unnamed

import com.caltevio.mobile.room.gift.constants.GiftType

/**
 * The gift panel's current tab, shared by its pages: the gift type shown, its flag (1 for custom
 * gifts, else 0) and the page index; the panel resets them to the normal tab when it closes.
 */
object GiftPanelState {
    @JvmField
    var giftType: GiftType = GiftType.Normal

    @JvmField
    var typeFlag: Int = GiftType.Normal.value

    @JvmField
    var pageIndex: Int = 1
}
