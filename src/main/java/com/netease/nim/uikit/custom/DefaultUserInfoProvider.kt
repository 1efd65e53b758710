package com.netease.nim.uikit.custom

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.uinfo.UserInfoProvider
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator

/**
 * The IM accounts are the app's user ids: a chat partner's name and avatar come from the app's user
 * cache (IUserCore), which fetches a user it does not hold yet. Null while the user is unknown.
 */
class DefaultUserInfoProvider : UserInfoProvider {

    override fun getUserInfo(account: String?): UserInfo? {
        val uid = account?.toLongOrNull() ?: return null
        val user = ServiceLocator.getCore(IUserCore::class.java)?.getCacheUserInfoByUid(uid) ?: return null
        return AccountInfo(account, user.nick, user.avatar)
    }

    override fun getDisplayNameForMessageNotifier(account: String?, sessionId: String?,
                                                  sessionType: SessionTypeEnum?): String? =
        getUserInfo(account)?.name

    private data class AccountInfo(private val account: String, private val name: String?,
                                   private val avatar: String?) : UserInfo {
        override fun getAccount(): String = account
        override fun getName(): String? = name
        override fun getAvatar(): String? = avatar
    }
}
