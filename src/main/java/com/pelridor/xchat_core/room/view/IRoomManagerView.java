/*
 * Adds an optional manager-list result callback to the member view's set-manager callback.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

public interface IRoomManagerView extends IRoomMemberView {

    /**
     * 查询房间管理员的结果
     */
    default void queryManagerListSuccess(List<IMChatRoomMember> managers) {
    }
}
