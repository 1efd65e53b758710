/*
 * Adds optional callbacks to the party user-list view for query results, query errors, member-list
 * pages and invite-to-mic state changes; every method has an empty default body.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

public interface IRoomInviteView extends IHomePartyUserListView {

    /**
     * 显示查询结果
     */
    default void showQueryResult(List<IMChatRoomMember> list) {
    }

    /**
     * 查询服务器列表错误
     */
    default void showQueryError() {
    }

    /**
     * 请求 麦上麦下用户上拉列表结果
     */
    default void onRequestMemberListResult(List<IMChatRoomMember> list) {
    }

    /**
     * Reports the invited member together with an error code.
     */
    default void onInviteUserUpMicroStateChanged(IMChatRoomMember member, int errorCode) {
    }

}
