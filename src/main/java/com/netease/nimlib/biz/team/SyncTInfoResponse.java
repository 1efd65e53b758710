/*
 * Decodes a long time tag followed by a counted list of c entries, in that order, and exposes them
 * through b() and a(). When a header is present, the code, the list and the tag are logged.
 */
package com.netease.nimlib.biz.team;

import com.netease.nimlib.biz.e.a_2;
import com.netease.nimlib.biz.e.b_2;
import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.push.packet.c.f;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorResponder;
import unnamed.PacketListReader;

/**
 * 描述: 服务器同步群信息
 */
@b_2(a = {8, 31}, b = "109")
public class SyncTInfoResponse extends a_2
{
    // 服务器时间戳
    private long timetag;

    // TeamInfo list
    private List<c> tinfos;

    @Override
    public f a(f is) throws Exception {
        // 第一个参数 timeTag
        timetag = is.h();

        // 获取第二个参数
        int size = is.g();
        tinfos = new ArrayList<>(size); // 根据数据量的大小，初始化列表的容量
        for (int i = 0; i < size; )
        {
            // i moves only by the index readInto returns, so the loop stops once that index
            // reaches size. A size of zero skips the loop and leaves an empty list.
            i = PacketListReader.readInto(is, tinfos, i, 1);
        }

        com.netease.nimlib.push.packet.a_2 header = j();
        if(header != null){
            com.netease.nimlib.log.b_2.I("************ SyncTInfoResponse begin ****************");
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"code = " + s());
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"tinfos",tinfos);
            ErrorResponder.logValue(new StringBuilder("timetag = "), timetag, header.j(), header.k());
            com.netease.nimlib.log.b_2.I("************ SyncTInfoResponse end ****************");
        }

        return null;
    }

    public long b() {
        return timetag;
    }

    public List<c> a() {
        return tinfos;
    }
}
