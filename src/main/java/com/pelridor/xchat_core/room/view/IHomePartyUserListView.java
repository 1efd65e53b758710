/*
 * Declares one optional view callback that receives a video-room member list and an error code.
 */
package com.pelridor.xchat_core.room.view;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

import unnamed.IMvpBaseView;

public interface IHomePartyUserListView extends IMvpBaseView {
    default void onGetVideoRoomMembersListResult(List<IMChatRoomMember> list, int errorCode) {
    }
}
