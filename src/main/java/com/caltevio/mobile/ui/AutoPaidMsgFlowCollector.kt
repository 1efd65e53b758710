package com.caltevio.mobile.ui

import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.session.helper.SendImageHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.dynamic.AutoPaidMsgInfo
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.gift.GiftInfo
import unnamed.AlbumSendCallback
import unnamed.ServiceLocator
import unnamed.StringUtils2

/**
 * Listens for "KEY_AUTO_SEND_PAID_MSG" on the activity.
 */
fun observeAutoPaidMsg(activity: MainActivity) {
    activity.observeForever("KEY_AUTO_SEND_PAID_MSG") { info: AutoPaidMsgInfo? ->
        handleAutoPaidMsg(activity, info)
    }
}

/**
 * Sends the configured paid message to every target user, provided the local resource file exists.
 */
internal fun handleAutoPaidMsg(activity: MainActivity, autoPaidMsgInfo: AutoPaidMsgInfo?) {
    // Each guard returns silently, so a missing presenter, config, path, gift or empty target list
    // sends nothing; only a missing file is logged.
    val presenter = activity.mvpPresenter ?: return
    if (autoPaidMsgInfo == null) return
    val autoPayMsgConfig = autoPaidMsgInfo.autoPayMsgConfig ?: return
    val resourceLocalPath = autoPayMsgConfig.resourceLocalPath?.takeIf { it.isNotEmpty() } ?: return
    if (!StringUtils2.isFileExists(resourceLocalPath)) {
        LogUtil.d("autoSendPaidMsg", "id = ${autoPayMsgConfig.id} file not exists")
        return
    }
    val targetUidList = autoPaidMsgInfo.targetUidList?.takeIf { it.isNotEmpty() } ?: return
    val autoPayMsgGiftInfo: GiftInfo = autoPayMsgConfig.gift ?: return

    // Copy of the target list handed to the video chain, so the presenter never holds the caller's
    // list.
    val safeTargetUidList = ArrayList(targetUidList)

    when (autoPayMsgConfig.msgType) {
        2 -> {
            presenter.sendVideoChain(
                activity,
                safeTargetUidList,
                autoPayMsgGiftInfo,
                resourceLocalPath,
                autoPayMsgConfig.commentMsg,
                autoPayMsgConfig.id
            )
        }
        // Each target gets its own one-item selection and callback; an empty or unknown msgType
        // sends nothing.
        1 -> { // 照片
            for (uid in targetUidList) {
                val uidString = uid.toLong().toString()
                val selected = arrayListOf(resourceLocalPath)
                // Read once per target; falls back to 0 when no auth core is registered.
                val currentUid = (ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore?)?.currentUid ?: 0L
                SendImageHelper.sendMoreSelectAlbumPictures(activity, selected,
                    AlbumSendCallback(presenter, uidString, autoPayMsgGiftInfo,
                        autoPayMsgConfig.commentMsg, autoPayMsgConfig.id,
                        currentUid))
            }
        }
    }
}
