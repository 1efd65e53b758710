package com.caltevio.mobile.room.dialog

import com.pelridor.xchat_core.UriProvider

/**
 * The game box's rule pages (GameTreasureDialog: the box filled by playing games, and by recharging).
 * The tree names no path for them; they stand beside the PK rule page (UriProvider.pkRule).
 */
object GameInfoHelper {
    @JvmStatic
    fun getGameRule(): String = UriProvider.JAVA_WEB_H5_URL + "/build/index.html#/gameBoxRule"

    @JvmStatic
    fun getChargeRule(): String = UriProvider.JAVA_WEB_H5_URL + "/build/index.html#/gameBoxChargeRule"
}
