/*
 * Builds the main screen's HTTP requests on BaseMvpModel. Each method starts from
 * getDefaultParams(), adds its own fields as strings, and passes the UriProvider endpoint and the
 * caller's callback to getRequest or postRequest. The answer reaches the caller only through that
 * callback, typed by the expected body. Reads use GET. The calls that report or change something
 * on the server use POST: package tracking, the rule report, the guide reward and sign-in.
 */
package com.caltevio.mobile.model

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.CallEndGuideInfo
import com.pelridor.xchat_core.home.AppThemeInfo
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.CallInfo
import com.pelridor.xchat_core.home.mission.CheckInMissionInfo
import com.pelridor.xchat_core.home.mission.Missions
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.room.bean.RoomInfo

/**
 * The main screen's requests: banners, theme, sign-in missions, the call guide and call info, and
 * the reports the main screen sends (installed packages, users in a room's seats against the rules).
 */
class MainModel : BaseMvpModel() {

    /**
     * The package names go up as the one string the caller built; a null callback sends without
     * hearing the answer.
     */
    fun trackPackageNameList(packageNameList: String, callBack: HttpRequestCallBack<Any?>?) {
        val params = getDefaultParams()
        params["packageNames"] = packageNameList
        postRequest(UriProvider.trackPackageNameListUrl(), params, callBack)
    }

    /** Reports the uids found on the mic against the room's rules. */
    fun uploadExceptionUser(exitUid: String, roomInfo: RoomInfo) {
        // The room is identified both by its owner's uid and by its room id, each turned into a
        // string.
        val params = getDefaultParams()
        params["roomUid"] = roomInfo.uid.toString()
        params["roomId"] = roomInfo.roomId.toString()
        params["exceptionUids"] = exitUid
        // No callback is given, so the result is ignored; the explicit type argument stands in for
        // the one a callback would supply.
        postRequest<Any?>(UriProvider.upLoadExceptionUser(), params, null)
    }

    fun fetchActivityDialogBanner(tagId: Int, callBack: HttpRequestCallBack<List<BannerInfo>?>) {
        val params = getDefaultParams()
        // The tag id goes as a string, like every other parameter here.
        params["tagId"] = tagId.toString()
        getRequest(UriProvider.getActivityBanner(), params, callBack)
    }

    fun fetchAppTheme(callBack: HttpRequestCallBack<AppThemeInfo?>) {
        // This call and the four below send only the default parameters.
        getRequest(UriProvider.getAppThemUrl(), getDefaultParams(), callBack)
    }

    fun fetchCallEndGuideInfo(callBack: HttpRequestCallBack<CallEndGuideInfo?>) {
        getRequest(UriProvider.getCallEndGuideInfo(), getDefaultParams(), callBack)
    }

    fun receiveCallEndGuideDiamond(callBack: HttpRequestCallBack<String?>) {
        postRequest(UriProvider.receiveCallEndGuideReward(), getDefaultParams(), callBack)
    }

    fun fetchSignInMissions(callBack: HttpRequestCallBack<Missions?>) {
        getRequest(UriProvider.getSignInMissions(), getDefaultParams(), callBack)
    }

    fun postSignInMission(callBack: HttpRequestCallBack<CheckInMissionInfo?>) {
        postRequest(UriProvider.postSignInMission(), getDefaultParams(), callBack)
    }

    fun fetchCallInfo(callBack: HttpRequestCallBack<CallInfo?>) {
        getRequest(UriProvider.getMainCallInfo(), getDefaultParams(), callBack)
    }
}
