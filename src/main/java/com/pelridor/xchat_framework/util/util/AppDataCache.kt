package com.pelridor.xchat_framework.util.util

/**
 * Values of this run that the request parameters read: the attribution channel ("adjustChannel")
 * and charge channel, and whether the anti-fraud check marked the user as special.
 */
object AppDataCache {
    var channel: String? = null
    var chargeChannel: String? = null
    private var specialUser = false

    fun setSpecialUser(special: Boolean) {
        specialUser = special
    }

    fun getSpecialUser(): Boolean = specialUser
}
