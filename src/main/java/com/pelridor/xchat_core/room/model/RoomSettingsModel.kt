/*
 * Sends room-setting changes to the server. Each method starts from getDefaultParams(), adds the
 * room's type and uid plus the fields being changed, and hands the map and the caller's callback
 * to a GET or POST helper. Every update posts to updateRoomInfo() when AvRoomDataManager reports
 * the current user as room owner, and to updateByAdimin() otherwise. That owner check is read on
 * each call. Results and errors come back only through the passed HttpRequestCallBack, and the
 * model keeps no state of its own.
 */
package com.pelridor.xchat_core.room.model

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.StringFormatUtils

class RoomSettingsModel : BaseMvpModel() {

    /**
     * 房间设置
     *
     * @param roomId roomId
     */
    fun queryIllegal(roomId: Long, callBack: HttpRequestCallBack<List<UserInfo>>) {
        // Only roomId is added to the default params, and the request goes out as a GET.
        val param = getDefaultParams()
        param.put("roomId", roomId.toString())
        getRequest<Any>(UriProvider.getRoomIllegal(), param, callBack)
    }

    /**
     * 用上车效果，主要控制房间内的进场效果
     */
    fun updateCarEffectSwitch(roomInfo: RoomInfo, carEffectSwitch: Int, callBack: HttpRequestCallBack<RoomInfo>) {
        // Only the car effect switch, type and roomUid are sent; title and tagId are left out of
        // this request.
        val param = getDefaultParams()
        param.put("type", roomInfo.roomType.toString())
        param.put("carEffectSwitch", carEffectSwitch.toString())
        param.put("roomUid", roomInfo.uid.toString())
        postRequest<Any>(if (AvRoomDataManager.get().isRoomOwner) UriProvider.updateRoomInfo() else UriProvider.updateByAdimin(), param, callBack)
    }

    /**
     *
     * @param roomTitle 房间名称
     */
    fun updateName(roomInfo: RoomInfo, roomTitle: String, callBack: HttpRequestCallBack<RoomInfo>) {
        val params = getDefaultParams()
        params.put("title", roomTitle)
        params.put("type", roomInfo.roomType.toString())
        // tagId goes along with the new title, copied unchanged from roomInfo.
        params.put("tagId", roomInfo.tagId.toString())
        params.put("roomUid", roomInfo.uid.toString())
        postRequest<Any>(if (AvRoomDataManager.get().isRoomOwner) UriProvider.updateRoomInfo() else UriProvider.updateByAdimin(), params, callBack)
    }

    /**
     * @param giftEffect 礼物特效开关
     * @param isBlockGiftMsg 公屏是否禁止礼物信息
     * @param isBlockChatZone 公屏是否禁止聊天信息
     * @param popNotice 是否开启入场通知
     */
    fun updateRoomInfo(
            roomInfo: RoomInfo, title: String?, pwd: String?, avatar: String?,
            backPic: String?,
            topicTitle: String?,
            topicContent: String?, giftEffect: Int, isBlockGiftMsg: Int, isBlockChatZone: Int,
            seatsCount: Int, popNotice: Int, callBack: HttpRequestCallBack<RoomInfo>
    ) {

        val params = getDefaultParams()
        params.put("title", title)
        params.put("roomPwd", pwd)
        params.put("backPic", backPic)
        // A null topic title or content becomes an empty string, so roomDesc and roomNotice always
        // carry a string; title, roomPwd and backPic are put as given.
        params.put("roomDesc", topicTitle ?: "")
        params.put("roomNotice", topicContent ?: "")
        params.put("roomUid", roomInfo.uid.toString())
        // avatar is added only when non-empty, so a null or empty value leaves the key out.
        // RoomSettingsPresenter passes null here, so its saves never include an avatar.
        if (StringFormatUtils.isNotEmpty(avatar)) {
            params.put("avatar", avatar)

        }
        params.put("type", roomInfo.roomType.toString())
        params.put("giftEffectSwitch", giftEffect.toString())
        params.put("isBlockGiftMsg", isBlockGiftMsg.toString())
        // isBlockChatZone is sent under the key publicChatSwitch.
        params.put("publicChatSwitch", isBlockChatZone.toString())
        params.put("popNotice", popNotice.toString())

        // seats is sent only when it differs from roomInfo.seats: with seats 8, a seatsCount of 8
        // adds no key, while 10 adds seats="10".
        if (seatsCount != roomInfo.seats) {
            params.put("seats", seatsCount.toString())
        }

        // This save posts through OkHttpManager directly, unlike the other updates, which use
        // postRequest; the endpoint choice is the same.
        OkHttpManager.getInstance().doPostRequest(
                if (AvRoomDataManager.get().isRoomOwner) UriProvider.updateRoomInfo() else UriProvider.updateByAdimin(), params, callBack
        )
    }

    fun updateRoomRule(roomInfo: RoomInfo, roomRule: String, callBack: HttpRequestCallBack<RoomInfo>) {
        val params = getDefaultParams()
        params.put("playInfo", roomRule)
        params.put("type", roomInfo.roomType.toString())
        params.put("tagId", roomInfo.tagId.toString())
        params.put("roomUid", roomInfo.uid.toString())
        postRequest<Any>(
                if (AvRoomDataManager.get().isRoomOwner) UriProvider.updateRoomInfo() else UriProvider.updateByAdimin(), params, callBack
        )
    }

    fun updateRoomTopicInfo(roomInfo: RoomInfo, roomTitle: String?, topicTitle: String?,
                            topicContent: String?,
                            callBack: HttpRequestCallBack<RoomInfo>) {
        val params = getDefaultParams()
        params.put("type", roomInfo.roomType.toString())
        params.put("roomDesc", topicTitle)
        params.put("title", roomTitle ?: "")
        params.put("tagId", roomInfo.tagId.toString())
        params.put("roomUid", roomInfo.uid.toString())
        params.put("roomNotice", topicContent ?: "")
        postRequest<Any>(
                if (AvRoomDataManager.get().isRoomOwner) UriProvider.updateRoomInfo() else UriProvider.updateByAdimin(), params, callBack
        )
    }
}
