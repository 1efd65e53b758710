/*
 * Kicks one member, given by account, out of the current room; KickMemberCallback reports the
 * result.
 */
package com.caltevio.mobile.room.avroom.other;

import com.pelridor.xchat_core.manager.IMNetEaseManager;

import unnamed.ActionTask;

/** The OK action of a DialogManager confirm dialog. */
public final class KickMemberAction implements ActionTask {

    public final String account;

    public KickMemberAction(String account) {
        this.account = account;
    }

    @Override
    public final void execute() {
        IMNetEaseManager.get().kickMember(account, new KickMemberCallback());
    }
}
