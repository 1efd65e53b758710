package com.netease.nim.uikit

import unnamed.ThreeArgFunction

/**
 * Host-side hooks that the UI kit calls into; the kit holds one implementation through
 * ActionWrapper.
 */
interface Action {

    /**
     * 完成界面操作
     */
    fun finishUserInfoPage()

    /**
     * 是否有录音权限
     * @param block 调用父类的方法
     */
    fun isAudioPermissionGrand(block: () -> Unit)

    /**
     * 是否支持免费通话
     */
    fun checkIsFreeCall(uid: Long)

    /**
     * 是否在黑名单中
     * @param block
     * @return 返回的 block
     */
    fun checkIsInOtherBlackList(uid: Long, block: ThreeArgFunction): () -> Unit
}
