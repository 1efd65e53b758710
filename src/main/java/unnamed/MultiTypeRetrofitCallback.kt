/*
 * Serves three different requests, chosen by type, and casts target to match. Types 0 and 1 expect
 * a RoomPresenter; any other value expects a DiamondRainController. A mismatched pair fails with
 * ClassCastException. sessionId changes meaning with type: the account searched for in the
 * returned member list, the id given to updateRoomLevel, or the round id stored after a join.
 */
package unnamed

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.presenter.base.RoomPresenter
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.im.IMRoomLevelUpBean
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback

class MultiTypeRetrofitCallback(
    private val type: Int,
    private val sessionId: Long,
    private val target: Any
) : OnRetrofitCallback() {

    override fun onSuccess(obj: Any?, msg: String) {
        when (type) {
            // A null list counts as not found. The scan stops at the first member whose
            // longAccount equals sessionId. The view is told only while one is attached.
            0 -> {
                val members = obj as List<*>?
                val presenter = target as RoomPresenter
                if (presenter.mvpView != null) {
                    var isInBlackList = false
                    if (members != null) {
                        for (i in members.indices) {
                            if ((members[i] as IMChatRoomMember).longAccount == sessionId) {
                                isInBlackList = true
                                break
                            }
                        }
                    }
                    (presenter.mvpView as RoomView).onFollowStateChanged(sessionId, isInBlackList)
                }
            }
            1 -> {
                val levelUpBean = obj as IMRoomLevelUpBean?
                val presenter = target as RoomPresenter
                // A null bean does nothing. Otherwise the room level is stored in
                // AvRoomDataManager even when no view is attached; only the view call depends on
                // one.
                if (levelUpBean != null) {
                    AvRoomDataManager.get().updateRoomLevel(sessionId, levelUpBean.roomLv)
                    if (RoomPresenter.getViewOf(presenter) != null) {
                        (RoomPresenter.getViewOfCopy(presenter) as RoomView).onRoomLevelUp(levelUpBean)
                    }
                }
            }
            else -> {
                // active is cleared on success here and again in onFail. pendingRoundId changes
                // only when the result is exactly true; a false or null result leaves the previous
                // value.
                val success = obj as Boolean?
                val controller = target as DiamondRainController
                controller.active = false
                if (success == true) {
                    controller.pendingRoundId = sessionId
                    LogUtil.d("DiamondRainRoom", "join success roundId=$sessionId")
                }
            }
        }
    }

    /**
     * Type 0 failures are only logged, and only while a view is attached. Type 1 failures are
     * ignored.
     */
    override fun onFail(code: Int, msg: String) {
        when (type) {
            0 -> {
                val presenter = target as RoomPresenter
                if (presenter.mvpView != null) {
                    LogUtil.i("room_log-->IM", "getRoomBlackList -- exception")
                }
            }
            1 -> {
            }
            else -> {
                (target as DiamondRainController).active = false
            }
        }
    }
}
