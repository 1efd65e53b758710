/*
 * Puts a room member on the current user's personal blacklist when run; the callback keeps this
 * action so it can read the member's account again.
 */
package com.caltevio.mobile.room.avroom.other;

import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.manager.IMNetEaseManager;

import unnamed.ActionTask;

/** The OK action of a DialogManager confirm dialog. */
public final class AddUserBlackListAction implements ActionTask {
    public final IMChatRoomMember member;

    public AddUserBlackListAction(IMChatRoomMember member) {
        this.member = member;
    }

    @Override
    public final void execute() {
        IMNetEaseManager.get().addUserBlackList(member.getAccount(), new AddUserBlackListCallback(this));
    }
}
