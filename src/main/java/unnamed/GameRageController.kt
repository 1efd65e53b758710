package unnamed

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.widget.msg.MessageView
import com.caltevio.mobile.room.avroom.widget.room.GameRageProgressView
import com.caltevio.mobile.room.dialog.GameRageFrenzyBonusDialog
import com.caltevio.mobile.room.dialog.GameRageFrenzyRankDialog
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent

/**
 * The diamond-frenzy ("game rage") part of a hot-video room: its progress bar, the message view
 * that shows the rage state, the container its popup shows in (the popup is made on the first
 * rage), and the room's two frenzy results, shown as dialogs through [showDialog].
 */
class GameRageController(
    @JvmField val host: VideoRoomDetailFragment,
    @JvmField val progressView: GameRageProgressView,
    @JvmField val messageView: MessageView,
    @JvmField val container: ViewGroup,
    private val showDialog: (DialogFragment) -> Unit,
) {
    /** The rage popup shown in [container], made on the first rage and dropped on release. */
    @JvmField
    var ragePopup: Any? = null

    /**
     * Event 187 carries the frenzy rank list, shown when it has entries; event 188 the prize, whose
     * bonus dialog only the room owner sees (a missing bonus counts as 0 diamonds).
     */
    fun onRoomEvent(roomEvent: RoomEvent) {
        when (roomEvent.event) {
            187 -> {
                val rankInfo = roomEvent.gameRageRankInfo ?: return
                if (rankInfo.rankList.isNullOrEmpty()) return
                showDialog(GameRageFrenzyRankDialog().apply {
                    arguments = bundleOf("data" to JsonConverter.gson.toJson(rankInfo))
                })
            }
            188 -> {
                val prizeInfo = roomEvent.gameRageWinPrizeInfo ?: return
                if (!AvRoomDataManager.get().isOwner(prizeInfo.winUid)) return
                showDialog(GameRageFrenzyBonusDialog().apply {
                    arguments = bundleOf("coin" to (prizeInfo.frenzyBonus?.bonusDiamond ?: 0L))
                })
            }
        }
    }
}
