package com.caltevio.mobile.room.dialog

/**
 * What the gift menu's pages tell GiftMenuDialog through its view model's state: close the select page
 * (back to the menu), or close the whole menu.
 */
sealed class AvRoomEvent {
    object SelectViewCloseEvent : AvRoomEvent()

    class PassiveCloseEvent : AvRoomEvent()
}
