package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.invitation.InvitationDivisionResult
import com.pelridor.xchat_core.invitation.InvitationInfo
import com.pelridor.xchat_core.invitation.InvitationPeopleResult
import com.pelridor.xchat_core.model.BaseMvpModel

/**
 * The invitation screen's requests: binding the code of the user who invited one, one's own
 * invitation info, the people one invited (a page at a time) and the bonuses of a division
 * (type) from a day on (time).
 */
class InvitationRepository : BaseMvpModel() {

    fun bindCode(code: String, callback: HttpRequestCallBack<Any>) {
        val params = getDefaultParams()
        params["code"] = code
        postRequest(UriProvider.invitationCodeCheck(), params, callback)
    }

    fun fetchInvitationInfo(callback: HttpRequestCallBack<InvitationInfo>) {
        getRequest(UriProvider.getRechargeShareInfo(), getDefaultParams(), callback)
    }

    fun fetchInvitedPeople(page: Int, callback: HttpRequestCallBack<InvitationPeopleResult>) {
        val params = getDefaultParams()
        params["page"] = page.toString()
        params["pageSize"] = "20"
        getRequest(UriProvider.getInvitationLists(), params, callback)
    }

    fun fetchDivisionResult(type: Int, time: String, callback: HttpRequestCallBack<InvitationDivisionResult>) {
        val params = getDefaultParams()
        params["type"] = type.toString()
        params["time"] = time
        getRequest(UriProvider.getBonusLists(), params, callback)
    }
}
