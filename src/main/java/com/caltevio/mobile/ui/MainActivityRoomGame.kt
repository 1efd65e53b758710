/*
 * Opens a game chosen on the main screen in a dialog. BAISHUN games are parsed from the jump URL's
 * query and shown natively once their index file is found locally. Any other game whose jump URL
 * contains url= opens in a web fragment.
 */
package com.caltevio.mobile.ui

import android.net.Uri
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.RoomGameInfo
import unnamed.GameDownloadManager
import unnamed.MeFragmentFactory
import unnamed.ToastUtils
import unnamed.createGameDialog
import unnamed.isValid
import unnamed.toSafeInt

internal fun MainActivity.handleRoomGameInfo(room: RoomGameInfo) {
        if (room.gameSource == "BAISHUN") {
            // BAISHUN entries must carry a jumpUrl, because the !! throws on null.
            val routerPath = room.jumpUrl!!
            val uri = Uri.parse(routerPath)
            val gameId = uri.getQueryParameter("gameId")
            val w = uri.getQueryParameter("w").toSafeInt()
            val h = uri.getQueryParameter("h").toSafeInt()
            val bg = uri.getQueryParameter("bg")
            // Without a gameId there is nothing to look up, so no dialog and no toast appear.
            if (gameId.isNullOrEmpty()) return
            val txtPath = GameDownloadManager.findGameIndexFile(gameId)
            // When no valid index file exists for the game, the user gets only a toast and no
            // dialog.
            if (txtPath.isValid()) {
                showDialogFragment(
                    createGameDialog(
                        gameId,
                        room.jumpUrl,
                        txtPath,
                        w,
                        h,
                        bg,
                        room
                    )
                )
            } else {
                ToastUtils.show(0, getString(R.string.game_downing))
            }
        } else if (
            room.jumpUrl?.contains("url=") == true
        ) {
            // Everything after the first url= becomes the page address. For example, a jump URL
            // ending in url=b&c yields b&c. An empty tail opens nothing.
            val pubUrl = room.jumpUrl!!.substringAfter("url=")
            if (pubUrl.isNotEmpty()) {
                showDialogFragment(
                    MeFragmentFactory.createGameWebFragment(room, pubUrl)
                )
            }
        }
}
