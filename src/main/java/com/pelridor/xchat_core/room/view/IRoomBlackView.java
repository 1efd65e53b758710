/*
 * Declares two optional view callbacks, one for a member list result and one for a block-list
 * change; both have empty default bodies.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

import unnamed.IMvpBaseView;

public interface IRoomBlackView extends IMvpBaseView {

    default void queryNormalListResult(List<IMChatRoomMember> list) {
    }

    /**
     * 拉黑 移除黑名单
     *
     * @param account 用户id
     * @param add     是否添加
     */
    default void makeBlackListSuccess(String account, boolean add) {
    }
}
