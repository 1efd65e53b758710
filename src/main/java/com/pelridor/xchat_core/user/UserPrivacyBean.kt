package com.pelridor.xchat_core.user

/** The user's privacy choices: who may chat with him and who may call him (the type of a UserPrivacyItemInfo). */
class UserPrivacyBean {
    var chat: Int? = null
    var sourceCall: Int? = null
}
