package com.caltevio.mobile.room.avroom.other;

import com.pelridor.xchat_core.manager.IMNetEaseManager;

import unnamed.RoomActionTask2;

public final class KickMemberAction implements RoomActionTask2 {

    public final String account;

    public KickMemberAction(String account) {
        this.account = account;
    }

    @Override
    public final void run() {
        // The result toast comes from KickMemberCallback.
        IMNetEaseManager.get().kickMember(account, new KickMemberCallback());
    }
}
