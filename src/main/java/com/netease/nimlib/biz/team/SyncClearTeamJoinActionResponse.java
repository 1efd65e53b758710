/*
 * Decodes one packed c record with d.a and takes three keyed values from it: a time under 1, a
 * team type under 2 and a time tag under 3. The getters a(), b() and c() return them in that
 * order. When a header is present, each value is logged together with the result code.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.e.a_2;
import com.netease.nimlib.biz.e.b_2;
import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.push.packet.c.d;
import com.netease.nimlib.push.packet.c.f;

import unnamed.ErrorResponder;

/**
 * 描述: 同步清除群申请响应
 */
@b_2(a = {8, 31}, b = "42")
public class SyncClearTeamJoinActionResponse extends a_2
{
    private long  time;
    private int teamType;
    private long timeTag;

    @Override
    public f a(f is) throws Exception {
        // The whole record is decoded once here, and the lines after it only pick values from pck
        // by key, so the stream is read no further.
        c pck = d.a(is);
        time = pck.e(1);
        teamType = pck.d(2);
        timeTag = pck.e(3);
        com.netease.nimlib.push.packet.a_2 header = j();
        if(header != null){
            com.netease.nimlib.log.b_2.I("************ SyncClearTeamJoinActionResponse begin ****************");
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"code = " + s());
            ErrorResponder.logValue(new StringBuilder("time = "), time, header.j(), header.k());
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"teamType = " + teamType);
            ErrorResponder.logValue(new StringBuilder("timeTag = "), timeTag, header.j(), header.k());
            com.netease.nimlib.log.b_2.I("************ SyncClearTeamJoinActionResponse end ****************");
        }
        return null;
    }

    public int b() {
        return teamType;
    }

    public long c() {
        return timeTag;
    }

    public long a() {
        return time;
    }
}
