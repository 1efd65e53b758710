/*
 * Presenter that reports users and adds or removes them from the personal blacklist, sending
 * results to the attached view as toasts. Results that arrive with no view attached are not shown.
 * Blacklist changes go to the server first; only on success are the NIM friend blacklist and
 * DemoCache updated. The companion builds a member list holding the given user and the logged-in
 * user.
 */
package unnamed

import com.caltevio.mobile.R
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo

class VirtualVideoCallPresenter : BaseMvpPresenter<MvpView>() {

    private val roomDataSource = MomentCommentModel()
    private val contactApi = RoomApiClient(0)

    /**
     * The report is sent through the static RoomApiClient.reportUser. Success shows a fixed string
     * and failure shows the server message.
     */
    fun commitReport(reportType: Int, uid: Long) {
        if (contactApi != null) {
            RoomApiClient.reportUser(uid, reportType, object : HttpRequestCallBack<Any>() {
                override fun onSuccess(message: String, response: Any?) {
                    mvpView?.toast(BasicConfig.INSTANCE.appContext.resources.getString(R.string.report_success_tip))
                }

                override fun onFailure(code: Int, msg: String) {
                    mvpView?.toast(msg)
                }
            })
        }
    }

    /**
     * isAdd picks the add or the remove call; both paths share the same success and failure
     * handling.
     */
    fun operateUserBlackList(uid: Long, isAdd: Boolean) {
        if (isAdd) {
            IMNetEaseManager.get().addUserBlackList(uid.toString(), object : HttpRequestCallBack<Any>() {
                override fun onSuccess(message: String, response: Any?) {
                    // The local friend blacklist and cache change whether or not a view is attached.
                    mvpView?.toast(BasicConfig.INSTANCE.appContext.resources.getString(R.string.ad_to_personal_black_list_success))
                    NIMClient.getService(FriendService::class.java).addToBlackList(uid.toString())
                    DemoCache.saveBlackOrReportRoo(uid, UserInfo.TYPE_ADD_BLACK)
                }

                override fun onFailure(code: Int, msg: String) {
                    // Failure shows "code : msg", e.g. "403 : denied", and leaves the local
                    // blacklist and cache unchanged.
                    mvpView?.toast("$code : $msg")
                }
            })
        } else {
            IMNetEaseManager.get().removeUserBlackList(uid.toString(), object : HttpRequestCallBack<Any>() {
                // Mirrors the add path: local blacklist removal and TYPE_REMOVE_BLACK are recorded
                // even with no view attached.
                override fun onSuccess(message: String, response: Any?) {
                    mvpView?.toast(BasicConfig.INSTANCE.appContext.resources.getString(R.string.remove_to_personal_black_list))
                    NIMClient.getService(FriendService::class.java).removeFromBlackList(uid.toString())
                    DemoCache.saveBlackOrReportRoo(uid, UserInfo.TYPE_REMOVE_BLACK)
                }

                override fun onFailure(code: Int, msg: String) {
                    mvpView?.toast("$code : $msg")
                }
            })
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
            // A missing user service or no cached login user leaves only the given user in the
            // list.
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
