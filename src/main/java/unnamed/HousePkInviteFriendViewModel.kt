package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.caltevio.mobile.room.avroom.widget.audiopk.HousePkFriendInfo
import com.caltevio.mobile.room.avroom.widget.audiopk.InviteCallback
import com.caltevio.mobile.room.avroom.widget.audiopk.LoadFriendsCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.OkHttpManager

/**
 * The house PK invite list: the people the host follows, a page at a time, and the invites sent to
 * them. Results come back through LoadFriendsCallback and InviteCallback.
 */
class HousePkInviteFriendViewModel : ViewModel() {
    /** One page's outcome: the friends on success, else the server's message. */
    class FriendsResult(val data: List<HousePkFriendInfo>?, val error: String? = null, val isNetworkError: Boolean = false) {
        val isSuccess: Boolean get() = data != null
    }

    val friends = MutableLiveData<FriendsResult>()
    val pageState = MutableLiveData<Boolean>()
    val inviteSuccess = MutableLiveData<Boolean>()
    val inviteError = MutableLiveData<String?>()
    val inviting = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()

    fun loadFriends(page: Int) {
        // The first page shows the refresh indicator; later pages use the list's load-more footer.
        if (page == 1) pageState.value = true
        val params = ParamsFactory.create()
        params["uid"] = ServiceLocator.getCore(IAuthCore::class.java).currentUid.toString()
        params["ticket"] = ServiceLocator.getCore(IAuthCore::class.java).ticket
        params["page"] = page.toString()
        params["pageSize"] = "20"
        OkHttpManager.getInstance().getRequest(UriProvider.getInviteFollowList(), params, LoadFriendsCallback(this))
    }

    fun invite(item: HousePkFriendInfo) {
        if (inviting.value == true) return
        val uid = ServiceLocator.getCore(IAuthCore::class.java).currentUid
        if (uid == 0L) {
            inviteError.value = "nologin"
            return
        }
        inviting.value = true
        val params = ParamsFactory.create()
        params["uid"] = uid.toString()
        params["ticket"] = ServiceLocator.getCore(IAuthCore::class.java).ticket
        params["targetUid"] = item.uid.toString()
        params["targetRoomId"] = item.roomId.toString()
        OkHttpManager.getInstance().doPostRequest(UriProvider.pkInvite(), params, InviteCallback(this))
    }
}
