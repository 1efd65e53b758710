package unnamed

import com.pelridor.xchat_core.room.bean.MicroApplyInfo

/** The mic queue list dialogs (the host's and a guest's) that [WaitUpMicPresenter] reports to. */
interface WaitUpMicView : IMvpBaseView {
    fun onApplyListLoaded(totalData: Int?, list: MutableList<MicroApplyInfo>?, hasJoined: Boolean)

    fun onApplyCancelled(cancelledUid: Long)

    fun onUserRemoved(kickUid: Long)

    fun showError(error: String)
}
