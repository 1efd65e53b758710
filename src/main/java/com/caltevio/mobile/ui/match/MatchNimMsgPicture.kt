/*
 * A Serializable picture descriptor holding its name, md5, mutable url, extension, width, height
 * and size.
 */
package com.caltevio.mobile.ui.match

import java.io.Serializable

class MatchNimMsgPicture(
    val name: String,
    val md5: String,
    var url: String?,
    val ext: String,
    val w: Int,
    val h: Int,
    val size: Int
) : Serializable
