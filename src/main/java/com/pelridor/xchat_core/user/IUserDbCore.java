/*
 * Contract for storing a UserInfo per uid in local storage and loading it back.
 */
package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.user.bean.UserInfo;

import unnamed.IBaseCore;

public interface IUserDbCore extends IBaseCore {
    public UserInfo queryDetailUserInfo(long uid);

    /**
     * 持久化存储用户信息;
     */
    public void saveDetailUserInfo(UserInfo info);
}
