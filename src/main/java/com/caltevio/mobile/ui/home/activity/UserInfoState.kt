package com.caltevio.mobile.ui.home.activity

import com.pelridor.xchat_core.user.bean.UserInfo

/**
 * The states of the search by user id: searching, found, not found.
 */
sealed class UserInfoState {
    object Loading : UserInfoState()
    class Success(val userInfo: UserInfo) : UserInfoState()
    object Error : UserInfoState()
}
