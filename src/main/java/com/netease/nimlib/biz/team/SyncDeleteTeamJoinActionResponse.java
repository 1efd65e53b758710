/*
 * Decodes one packed c record and takes four keyed values from it: a server id under 1, a team
 * type under 2, a team id under 3 and a time tag under 4. The getters a(), b(), c() and d() return
 * them in that order. When j() gives a header, each value is logged with the result code.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.e.a_2;
import com.netease.nimlib.biz.e.b_2;
import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.push.packet.c.d;
import com.netease.nimlib.push.packet.c.f;

import unnamed.ErrorResponder;

/**
 * 描述: 同步删除群申请成功
 */
@b_2(a = {8, 31}, b = "41")
public class SyncDeleteTeamJoinActionResponse extends a_2
{
    private String serverId;
    private int teamType;
    private String teamId;
    private long timeTag;

    @Override
    public f a(f is) throws Exception {
        // The record is decoded once here. The strings are then taken with c(), the int with d()
        // and the time tag with e(), so the stream itself is not read again.
        c pck = d.a(is);
        serverId = pck.c(1);
        teamType = pck.d(2);
        teamId = pck.c(3);
        timeTag = pck.e(4);
        com.netease.nimlib.push.packet.a_2 header = j();
        if(header != null){
            com.netease.nimlib.log.b_2.I("************ SyncDeleteTeamJoinActionResponse begin ****************");
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"code = " + s());
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"serverId = " + serverId);
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"teamType = " + teamType);
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"teamId = " + teamId);
            ErrorResponder.logValue(new StringBuilder("timeTag = "), timeTag, header.j(), header.k());
            com.netease.nimlib.log.b_2.I("************ SyncDeleteTeamJoinActionResponse end ****************");
        }
        return null;
    }

    public int b() {
        return teamType;
    }

    public String c() {
        return teamId;
    }

    public long d() {
        return timeTag;
    }

    public String a() {
        return serverId;
    }
}
