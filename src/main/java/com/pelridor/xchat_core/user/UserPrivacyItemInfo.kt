package com.pelridor.xchat_core.user

/** One privacy choice: its type (2 lets everyone interact) and the text shown for it. */
class UserPrivacyItemInfo {
    var type: Int? = null
    var name: String? = null
}
