/*
 * Decodes a count followed by that many c entries, each filled in place by is.a, and collects them
 * for a(). The code and the list are logged when a header exists.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.e.a_2;
import com.netease.nimlib.biz.e.b_2;
import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.push.packet.c.f;

import java.util.ArrayList;

/**
 * 描述: 搜索漫游群消息应答
 */
@b_2(a = {8, 31}, b = "24")
public class SearchRoamingTeamMsgResponse extends a_2
{
    ArrayList<c> teamMsgList;

    @Override
    public f a(f is) throws Exception {
        int count = is.g();
        teamMsgList = new ArrayList<>(count);
        // Here the counter steps by exactly one per entry, so exactly count entries are read. A
        // count of zero yields an empty list, and a negative count makes the ArrayList constructor
        // throw first.
        for(int i = 0; i < count; ++i){
            c msg = new c();
            is.a(msg);
            teamMsgList.add(msg);
        }
        com.netease.nimlib.push.packet.a_2 header = j();
        if(header != null){
            com.netease.nimlib.log.b_2.I("************ SearchRoamingTeamMsgResponse begin ****************");
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"code = " + s());
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"teamMsgList",teamMsgList);
            com.netease.nimlib.log.b_2.I("************ SearchRoamingTeamMsgResponse end ****************");
        }
        return null;
    }

    public ArrayList<c> a() {
        return teamMsgList;
    }
}
