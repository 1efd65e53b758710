/*
 * Turns each team packet of a roaming team message search response into a recent session, in list
 * order, and passes the resulting list with the response to deliverSessions.
 */
package com.netease.nimlib.biz.handler.team;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.team.SearchRoamingTeamMsgResponse;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.session.SessionConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 将响应中的协议包转换为最近会话并分发
 */
public class SyncRecentSessionHandler extends BaseResponseHandler {

    private void convertSessions(SearchRoamingTeamMsgResponse response) {
        List<FriendInfoPacket> ops = response.getTeamMsgList();
        List sessions;
        // A null or empty packet list still delivers an empty list, so delivery happens for every
        // matching response.
        if (ops == null || ops.isEmpty()) {
            sessions = new ArrayList<>();
        } else {
            sessions = new ArrayList<>(ops.size());
            for (FriendInfoPacket packet : ops) {
                // The handler's own log tag is passed so conversion logs name this handler.
                sessions.add(SessionConverter.toRecentSession(packet, false, false, this.getLogTag()));
            }
        }
        deliverSessions(response, sessions);
    }

    @Override
    public void handle(BizResponse response) {
        // Any other response type is ignored and nothing is delivered.
        if (response instanceof SearchRoamingTeamMsgResponse) {
            convertSessions((SearchRoamingTeamMsgResponse) response);
        }
    }

}
