/*
 * Connects the room settings screen (IRoomSettingView) to RoomSettingsModel. Each public method
 * starts one request and handles its answer in an anonymous HttpRequestCallBack. When a save
 * succeeds with a non-null response, the saved values are copied into AvRoomDataManager's room
 * data, and then the view is updated, shows a success toast and finishes. A null response only
 * shows the server message, and a failure dismisses the dialog and shows its message.
 * changeGiftEffect is the only state: updateRoomInfo writes it before the request, and that
 * request's success callback reads it.
 */
package com.pelridor.xchat_core.room.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.R
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.model.RoomSettingsModel
import com.pelridor.xchat_core.room.view.IRoomSettingView
import com.pelridor.xchat_core.user.bean.UserInfo
import kotlin.LazyThreadSafetyMode
import unnamed.StringFormatUtils

class RoomSettingsPresenter : BaseMvpPresenter<IRoomSettingView>() {
    /**
     * Built on first use with LazyThreadSafetyMode.NONE, which does no locking, so it must first
     * be touched from a single thread.
     */
    private val model by lazy(LazyThreadSafetyMode.NONE) {
        RoomSettingsModel()
    }
    /**
     * Set by updateRoomInfo when the requested giftEffect differs from the room's
     * giftEffectSwitch; that call's success callback reads and clears it to decide whether a
     * system notification is sent.
     */
    private var changeGiftEffect = false


    /**
     * 房间设置
     *
     * @param roomId roomId
     */
    fun queryIllegal(roomId: Long) {
        model.queryIllegal(roomId, object : HttpRequestCallBack<List<UserInfo>>() {
            override fun onSuccess(message: String?, response: List<UserInfo>?) {
                // The dialog is dismissed before the list is handed over; the list may be null and
                // is passed on as it is.
                mvpView?.run {
                    dismissDialog()
                    queryIllegalSuccess(response)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.run {
                    dismissDialog()
                    toast(msg)
                }
            }
        })
    }

    /**
     *更新房间名称
     *
     * @param roomName 房间名称
     */
    fun updateName(roomInfo: RoomInfo, roomName: String) {
        model.updateName(roomInfo, roomName, object : HttpRequestCallBack<RoomInfo>() {
            override fun onSuccess(message: String?, response: RoomInfo?) {
                mvpView?.dismissDialog()
                // A success with a null body is handled like a refusal: the dialog closes, the
                // server message is shown, and the screen stays open.
                if (response != null) {
                    // The cached title is set to the roomName that was sent, not to a field of the
                    // response.
                    AvRoomDataManager.get().roomInfo?.title = roomName
                    mvpView?.run {
                        updateRoomInfoSuccess(response)
                        toast(getString(R.string.save_success))
                        finish()
                    }
                } else {
                    mvpView?.toast(message)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.run {
                    dismissDialog()
                    toast(msg)
                }
            }
        })
    }

    fun updateRoomInfo(roomInfo: RoomInfo, title: String? = "", pwd: String? = "", backPic: String? = "", topicTitle: String? = "", topicContent: String?
                       = "", giftEffect: Int, isBlockGiftMsg: Int, isBlockChatZone: Int, seatsCount: Int
                       , popNotice: Int) {
        // An empty or null title is replaced with the current user's nick (an empty string when
        // there is no user info) followed by the room_who string, so nick "abc" gives "abc" plus
        // that string. newTitle is both sent and cached on success.
        val newTitle = if (StringFormatUtils.isEmpty(title)) "${currentUserInfo?.userNick ?: ""}${getString(R.string.room_who)}"
        else title
        // The flag is cleared first on every call, so a true left by an earlier call that
        // failed does not carry over to this call.
        changeGiftEffect = false
        if(roomInfo.giftEffectSwitch!=giftEffect){
            changeGiftEffect = true
        }

        // avatar is passed as null, so the model's non-empty check leaves it out of the request.
        model.updateRoomInfo(roomInfo, newTitle, pwd, null, backPic, topicTitle,
                topicContent, giftEffect, isBlockGiftMsg, isBlockChatZone, seatsCount, popNotice,
                object : HttpRequestCallBack<RoomInfo>() {
                    override fun onSuccess(message: String?, response: RoomInfo?) {
                        mvpView?.dismissDialog()
                        if (response != null) {
                            // As updateName does for the title: the room's info holds what was saved, which the
                            // settings show when they open again.
                            AvRoomDataManager.get().roomInfo?.apply {
                                this.title = newTitle
                                roomPwd = pwd
                                roomDesc = topicTitle ?: ""
                                roomNotice = topicContent ?: ""
                            }
                            if(changeGiftEffect){
                                // With the room's giftEffectSwitch at 0 and giftEffect 1, the flag
                                // is true and code 155 is sent for currentUserId. Turning it from
                                // 1 to 0 sends 156, and an unchanged switch sends nothing.
                                IMNetEaseManager.get().systemNotificationBySdk(currentUserId,if (giftEffect == 1) 155 else 156,-1)
                                changeGiftEffect = false
                            }
                            // as the name's save does: the open room shows the new name and topic
                            AvRoomDataManager.get().roomInfo?.let {
                                it.title = newTitle
                                it.roomDesc = topicTitle ?: ""
                                it.roomNotice = topicContent ?: ""
                            }
                            mvpView?.run {
                                updateRoomInfoSuccess(response)
                                toast(R.string.save_success)
                                finish()
                            }
                        } else {
                            mvpView?.toast(message)
                        }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        mvpView?.run {
                            dismissDialog()
                            toast(msg)
                        }
                    }
                })
    }

    fun updateRoomRule(roomInfo: RoomInfo, roomRule: String) {
        model.updateRoomRule(roomInfo, roomRule, object : HttpRequestCallBack<RoomInfo>() {
            override fun onSuccess(message: String?, response: RoomInfo?) {
                mvpView?.dismissDialog()
                if (response != null) {
                    // The rule is stored in AvRoomDataManager.roomRule, not on the cached
                    // roomInfo.
                    AvRoomDataManager.get().roomRule = roomRule
                    mvpView?.run {
                        updateRoomInfoSuccess(response)
                        toast(getString(R.string.save_success))
                        finish()
                    }
                } else {
                    mvpView?.toast(message)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.run {
                    dismissDialog()
                    toast(msg)
                }
            }
        })
    }

    fun updateRoomTopic(roomInfo: RoomInfo, roomTitle: String?, topicTitle: String?,
                        topicContent: String?) {
        model.updateRoomTopicInfo(roomInfo, roomTitle, topicTitle, topicContent, object : HttpRequestCallBack<RoomInfo>() {
            // Unlike the other saves, any success closes the screen without checking the response
            // or updating AvRoomDataManager's room data.
            override fun onSuccess(message: String?, response: RoomInfo?) {
                mvpView?.run {

                    dismissDialog()
                    toast(R.string.save_success)
                    finish()
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.run {

                    dismissDialog()
                    toast(msg)
                }
            }
        })
    }
}
