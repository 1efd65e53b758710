/*
 * Runs one of two delayed diamond-rain tasks on the controller, chosen by mode. Mode 0 consumes
 * the pending fallback round id and, unless that round is already settled, fetches its result over
 * RxNet with the current ticket, uid and room id, sending the reply to TaggedRetrofitCallback with
 * tag 6. Any other mode moves a room still settling back to accumulating and pushes a matching
 * DiamondRainInfo to the progress view.
 */
package unnamed

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.avroom.widget.diamondcr.DiamondRainProgressView
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainInfo
import com.pelridor.xchat_core.rxnet.RxNet

class DiamondRainRunnable(private val room: DiamondRainController, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // The routed result did not arrive in time: fetch the round result directly
                val fallbackId = room.fallbackRoundId
                if (fallbackId != null) {
                    val localRoundId = fallbackId
                    // Cleared before any request, so a second run of this task finds nothing
                    // pending and does not fetch again.
                    room.fallbackRoundId = null
                    val settledId = room.settledRoundId
                    if (settledId == null || settledId != localRoundId) {
                        LogUtil.d("DiamondRainRoom", "result route timeout, fallback fetch roundId=$localRoundId")
                        val roomId = AvRoomDataManager.get().getRoomId()
                        // With no positive room id nothing is fetched, and since the pending id is
                        // already cleared it is not retried.
                        if (roomId > 0) {
                            val authCore = ServiceLocator.get(IAuthCore::class.java)
                            if (authCore != null) {
                                val params = ParamsFactory.newParams()
                                params.put("ticket", authCore.getTicket())
                                params.put("uid", authCore.getCurrentUid().toString())
                                params.put("roomId", roomId.toString())
                                params.put("roundId", localRoundId.toString())
                                val ioc = RxNet.get().getService(RoomApi::class.java)
                                ioc.getDiamondRainResult(params).subscribe(TaggedRetrofitCallback(room, 6))
                            }
                        }
                    }
                }
            }
            else -> {
                if (room.stage == "settling") {
                    room.stage = "accumulating"
                    DiamondRainProgressView.applyInfo(room.progressView, DiamondRainInfo(true, 0L, room.lastRoundId, "accumulating", 0.0))
                }
            }
        }
    }
}
