package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo

class VirtualVideoCallPresenter : BaseMvpPresenter<MvpView>() {

    private val roomDataSource = MomentCommentModel()
    private val contactApi = RoomApiClient(0)

    /**
     * contactApi is never null, so the report always goes through the static call.
     */
    fun commitReport(reportType: Int, uid: Long) {
        if (contactApi != null) {
            RoomApiClient.reportUser(uid, reportType, CommitReportCallback(this))
        }
    }

    fun operateUserBlackList(uid: Long, isAdd: Boolean) {
        if (isAdd) {
            IMNetEaseManager.get().addUserBlackList(uid.toString(), OperateUserBlackListCallback(this, uid))
        } else {
            // Removing takes the uid as a Long, while adding converts it to a String.
            IMNetEaseManager.get().removeUserBlackList(uid, RemoveUserBlackListCallback(this, uid))
        }
    }

    companion object {
        @JvmStatic
        fun buildRoomMembers(userInfo: UserInfo?): ArrayList<IMChatRoomMember> {
            val roomMembers = ArrayList<IMChatRoomMember>()
            if (userInfo != null) {
                val member = IMChatRoomMember()
                member.avatar = userInfo.avatar
                member.account = userInfo.uid.toString()
                roomMembers.add(member)
            }
            // If the user core service is missing, only the given user is returned.
            val userCore = ServiceLocator.getService(IUserCore::class.java) as IUserCore?
            if (userCore != null) {
                val loginUserInfo = userCore.cacheLoginUserInfo
                if (loginUserInfo != null) {
                    val myMember = IMChatRoomMember()
                    myMember.avatar = loginUserInfo.avatar
                    myMember.account = loginUserInfo.uid.toString()
                    roomMembers.add(myMember)
                }
            }
            return roomMembers
        }
    }
}
