package com.caltevio.mobile.room.avroom.other;

import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.manager.IMNetEaseManager;

import unnamed.HeadwearLoader;

public final class AddUserBlackListAction extends HeadwearLoader {
    public final IMChatRoomMember member;

    public AddUserBlackListAction(IMChatRoomMember member) {
        this.member = member;
    }

    @Override
    public final void run() {
        // The same action is handed to the callback, which reads member's account again on
        // success.
        IMNetEaseManager.get().addUserBlackList(member.getAccount(), new AddUserBlackListCallback(this));
    }
}
