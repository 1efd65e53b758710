/*
 * Decodes a response whose body is one long time tag read with h(), then logs the result code and
 * the tag when j() supplies a packet header.
 */
package com.netease.nimlib.biz.sync2;

import com.netease.nimlib.biz.e.a_2;
import com.netease.nimlib.biz.e.b_2;
import com.netease.nimlib.push.packet.c.f;

import unnamed.ErrorResponder;

/**
 * 描述: 群服务器同步群成员信息
 */
@b_2(a = {5}, b = "2#-1")
public class SyncTeamMembersResponse extends a_2
{
    // 服务器时间戳
    private long timeTag;

    @Override
    public f a(f is) throws Exception
    {
        // 第一个参数 timeTag
        timeTag = is.h();

        // Without a header, logging is skipped, but timeTag is still set.
        com.netease.nimlib.push.packet.a_2 header = j();
        if(header != null){
            com.netease.nimlib.log.b_2.I("************ SyncTeamMembersResponse begin ****************");
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"code = " + s());
            ErrorResponder.logValue(new StringBuilder("timeTag = "), timeTag, header.j(), header.k());
            com.netease.nimlib.log.b_2.I("************ SyncTeamMembersResponse end ****************");
        }
        return null;
    }

}
