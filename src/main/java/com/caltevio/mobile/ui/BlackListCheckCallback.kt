/*
 * Handles the reply of a chat-info request. It passes the blacklist and intimacy results to a
 * one-shot callback and copies the reply's message, picture, paid-media and sensitive-content
 * limits into NimUIKit's static settings. The callback sits in an AtomicReference and is taken
 * with getAndSet(null), so whichever of onSuccess or onFailure runs first uses it and any later
 * call finds null. Null data or a failure reports (false, false, null) and leaves the kit settings
 * as they were.
 */
package com.caltevio.mobile.ui

import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.panl.CheckUserBlacklistListener
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.nim.bean.NimChatInfo
import java.util.concurrent.atomic.AtomicReference
import unnamed.ThreeArgFunction

class BlackListCheckCallback(
    private val callbackRef: AtomicReference<ThreeArgFunction>
) : HttpRequestCallBack<NimChatInfo>() {

    override fun onSuccess(message: String?, data: NimChatInfo?) {
        val callback: ThreeArgFunction? = callbackRef.getAndSet(null)

        if (data != null) {
            if (callback != null) {
                callback(data.isInTgUserBlacklist(), data.isInBlacklist(), data.getIntimacyInfo())
            }

            NimUIKit.setMsgLimit(data.isMsgLimit())
            NimUIKit.setPicLimit(data.isSendPic())
            NimUIKit.setPicLimitLevel(data.getSendPicLimitHealth())

            NimUIKit.setSendPayPic(data.isSendPayPic())
            NimUIKit.setSendPayVideo(data.isSendPayVideo())
            NimUIKit.setSendPayPicTip(data.getSendPayPicLimitTip())
            NimUIKit.setSendPayVideoTip(data.getSendPayVideoLimitTip())

            NimUIKit.setSensitiveContentMaskDefaultSwitch(data.isSensitiveContentMaskDefaultSwitch())

            // The listener is told only after all the setters above have run.
            val checkListener: CheckUserBlacklistListener? = NimUIKit._mCheckUserBlacklistListener
            if (checkListener != null) {
                checkListener.onHealthLevelChange()
            }
        } else {
            if (callback != null) {
                callback(false, false, null)
            }
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        val callback: ThreeArgFunction? = callbackRef.getAndSet(null)
        if (callback != null) {
            callback(false, false, null)
        }
    }
}
