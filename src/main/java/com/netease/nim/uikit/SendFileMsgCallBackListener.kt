/*
 * Callback that receives an IMMessage through sendFileMsgSucceed.
 */
package com.netease.nim.uikit

import com.netease.nimlib.sdk.msg.model.IMMessage

interface SendFileMsgCallBackListener {
     fun sendFileMsgSucceed(msg: IMMessage)
}
