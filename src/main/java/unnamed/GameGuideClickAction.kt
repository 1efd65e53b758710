package unnamed

import com.caltevio.mobile.room.call.guide.CallEndGuideGameDialog
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.flow.FlowContext

/**
 * A tap on the call-end game guide: 0 (close) only closes it; 1 and 2 close it and open the first
 * or second game through its jump url, as the game list's items do.
 */
class GameGuideClickAction(
    private val dialog: CallEndGuideGameDialog,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        val game = dialog.games.getOrNull(index - 1) ?: return
        val info = RouterInfo()
        info.routerPath = game.jumpUrl
        FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", info)
    }
}
