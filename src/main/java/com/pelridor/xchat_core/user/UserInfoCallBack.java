package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.user.bean.UserInfo;

/** The answer of one user-info request of the user core: the user, or the code and message. */
public interface UserInfoCallBack {
    void onSuccess(UserInfo userInfo);

    void onFail(int code, String msg);
}
