/*
 * Declares one optional callback that reports a set-manager outcome.
 */
package com.pelridor.xchat_core.room.view;

import unnamed.IMvpBaseView;

public interface IRoomMemberView extends IMvpBaseView {

    /**
     * 设置管理员
     *
     * @param account 用户id
     */
    default void markManagerListSuccess(int errorCode, String account) {
    }
}
