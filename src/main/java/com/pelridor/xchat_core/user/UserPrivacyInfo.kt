package com.pelridor.xchat_core.user

/** The privacy choices the server offers, for chats and for calls. */
class UserPrivacyInfo {
    var chat: MutableList<UserPrivacyItemInfo>? = null
    var call: MutableList<UserPrivacyItemInfo>? = null
}
