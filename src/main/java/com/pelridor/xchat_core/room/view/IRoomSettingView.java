package com.pelridor.xchat_core.room.view;

import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

import unnamed.MvpView2;

public interface IRoomSettingView extends MvpView2 {

    /**
     * 更新房间信息
     */
    default void updateRoomInfoSuccess(RoomInfo roomInfo) {
    }

    /**
     * Empty by default, so setting screens that ignore this query don't need to implement it.
     */
    default void queryIllegalSuccess(List<UserInfo> list) {
    }

}
