/*
 * Declares optional room-settings callbacks for an updated RoomInfo and a UserInfo list from an
 * illegal-user query; unlike its sibling views, it extends BaseMvpView.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

import com.pelridor.erban.libcommon.base.BaseMvpView;

public interface IRoomSettingView extends BaseMvpView {

    /**
     * 更新房间信息
     */
    default void updateRoomInfoSuccess(RoomInfo roomInfo) {
    }

    default void queryIllegalSuccess(List<UserInfo> list) {
    }

}
