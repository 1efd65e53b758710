package unnamed

import android.os.Bundle
import com.caltevio.mobile.ui.web.bs.BSGameWebDialog
import com.pelridor.xchat_core.bean.RoomGameInfo

/**
 * The web dialog of a downloaded BAISHUN game, with the arguments BSGameWebDialog reads: the game
 * id and link, the local index page, the size and background from the link, and the game's own
 * type, name, quick-switch flag and tracking codes when its info is known.
 */
fun createGameDialog(
    gameId: String?,
    jumpUrl: String?,
    webPath: String?,
    width: Int,
    height: Int,
    bg: String?,
    gameInfo: RoomGameInfo?,
): BSGameWebDialog = BSGameWebDialog().apply {
    arguments = Bundle().apply {
        putString("gameId", gameId)
        putString("jumpUrl", jumpUrl)
        putString("webPath", webPath)
        putInt("width", width)
        putInt("height", height)
        putString("bg", bg)
        if (gameInfo != null) {
            putInt("quickSwitch", gameInfo.quickSwitch)
            putInt("gameType", gameInfo.gameType)
            putString("gameName", gameInfo.name)
            putString("gameAdjustCode", gameInfo.bettingAdjustCode)
            putString("gameAppsflyerEvent", gameInfo.afBettingEventName)
        }
    }
}

