/*
 * Serializable pair of message text and an optional image string.
 */
package com.caltevio.mobile.ui.me.user.match

import java.io.Serializable

data class MsgInfo(
    val msg: String,
    val img:String?
) : Serializable
