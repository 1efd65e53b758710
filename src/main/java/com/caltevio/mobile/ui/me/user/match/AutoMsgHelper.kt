/*
 * Sends the same text, plus an image file when one is set, to each given user in turn as a
 * one-to-one message, on an IO thread inside the activity's lifecycle scope. A listener hears how
 * many users are done after each one, then -1 once the loop ends or anything throws.
 */
package com.caltevio.mobile.ui.me.user.match

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.caltevio.mobile.utils.CallMessageBuilder
import com.pelridor.xchat_core.user.bean.UserInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutoMsgHelper(private val activity: FragmentActivity) {
    var progressListener: ProgressListener? = null

    fun sendMsg(
        msgInfo: MsgInfo,
        users: List<UserInfo>
    ) {
        activity.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    users.forEachIndexed { index, userInfo ->
                        // 发文字
                        CallMessageBuilder.sendTextMessage(
                            userInfo.uid.toString(),
                            SessionTypeEnum.P2P,
                            msgInfo.msg
                        )
                        // 发图
                        val img = msgInfo.img
                        if (img != null) {
                            CallMessageBuilder.sendFileMessage(
                                userInfo.uid.toString(),
                                File(img),
                                false
                            )
                        }
                        LogUtil.e("AutoMsgHelper", "${index + 1} send done")
                        // Called on the IO thread, not the main thread; with three users the
                        // listener gets 1, 2, 3 and then -1.
                        progressListener?.onProgress(index + 1)
                        // Waits 100 ms between users.
                        delay(100)
                    }
                    progressListener?.onProgress(-1)
                }
            } catch (e: Exception) {
                // A failure stops the loop, so later users get nothing, but the listener still
                // receives -1.
                progressListener?.onProgress(-1)
                LogUtil.e("AutoMsgHelper", e.message)
                e.printStackTrace()
            }
        }
    }

    interface ProgressListener {
        fun onProgress(progress: Int)
    }
}
