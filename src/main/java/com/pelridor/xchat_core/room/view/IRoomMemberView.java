package com.pelridor.xchat_core.room.view;

import unnamed.MvpView2;

public interface IRoomMemberView extends MvpView2 {

    /**
     * 设置管理员
     *
     * @param account 用户id
     */
    default void markManagerListSuccess(int errorCode, String account) {
    }
}
