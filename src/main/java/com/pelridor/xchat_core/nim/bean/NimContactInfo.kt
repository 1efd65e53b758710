/*
 * Holds a contact's nickname and whether it is an official account.
 */
package com.pelridor.xchat_core.nim.bean

class NimContactInfo {
    /**
     * 昵称
     */
    var nick: String? = null

    /**
     * 是否是公众号
     */
    var officialAcc: Boolean = false
}
