/*
 * Withdraws a member's host permission in a room by posting the caller's ticket, the room id and
 * the member's account as tgUid to the cancel-host-permission URI, with
 * RemoveHostPermissionCallback showing the result.
 */
package com.caltevio.mobile.room.avroom.other;

import android.util.ArrayMap;

import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

import unnamed.CacheHolder;
import unnamed.ActionTask;
import unnamed.ParamsFactory;
import unnamed.ServiceLocator;
import unnamed.StringUtils;

/** The OK action of a DialogManager confirm dialog. */
public final class RemoveHostPermissionAction implements ActionTask {

    public final String roomId;
    public final IMChatRoomMember member;

    public RemoveHostPermissionAction(String roomId, IMChatRoomMember member) {
        this.roomId = roomId;
        this.member = member;
    }

    @Override
    public final void execute() {
        ArrayMap params = ParamsFactory.createParams();
        ArrayMap cache = CacheHolder.cache;
        // StringUtils.putUid is given the auth service, params and the "uid" key, and the object
        // it returns supplies the ticket.
        params.put("ticket", StringUtils.putUid(ServiceLocator.getService(IAuthCore.class), params,
                "uid", IAuthCore.class).getTicket());
        params.put("roomId", roomId);
        params.put("tgUid", member.getAccount());
        OkHttpManager.getInstance().doPostRequest(UriProvider.msCancelHostPermission(), params, new RemoveHostPermissionCallback(this));
    }
}
