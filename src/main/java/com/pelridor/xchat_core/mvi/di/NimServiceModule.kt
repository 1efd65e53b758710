/*
 * Hands out the NIM message service fetched from NIMClient; the module stores nothing itself.
 */
package com.pelridor.xchat_core.mvi.di

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService

object NimServiceModule {

    fun providesMsgService(): MsgService {
        return NIMClient.getService(MsgService::class.java)
    }
}
