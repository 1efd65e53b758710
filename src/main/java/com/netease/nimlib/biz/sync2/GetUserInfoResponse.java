/*
 * Decodes a response made of a count followed by that many c entries read into a list, which a()
 * then returns. When j() supplies a packet header, the result code and the list are logged between
 * begin and end markers.
 */
package com.netease.nimlib.biz.sync2;

import com.netease.nimlib.biz.e.a_2;
import com.netease.nimlib.biz.e.b_2;
import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.push.packet.c.f;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

/**
 * 描述: 获取用户信息应答
 */
@b_2(a = {3, 34}, b = "7")
public class GetUserInfoResponse extends a_2
{

    private List<c> properties;

    public List<c> a() {
        return properties;
    }

    @Override
    public f a(f is) throws Exception {
        // 第一个参数 properties
        int size = is.g();
        properties = new ArrayList<>(size);
        for (int i = 0; i < size; )
        {
            // The counter moves only by the index readInto returns, so the loop ends once that
            // index reaches size. A size of zero leaves the list empty, and a negative size makes
            // the ArrayList constructor throw.
            i = PacketListReader.readInto(is, properties, i, 1);
        }
        com.netease.nimlib.push.packet.a_2 header = j();
        if(header != null){
            com.netease.nimlib.log.b_2.I("************ GetUserInfoResponse begin ****************");
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"code = " + s());
            com.netease.nimlib.log.b_2.a(header.j(),header.k(),"properties",properties);
            com.netease.nimlib.log.b_2.I("************ GetUserInfoResponse end ****************");
        }
        return null;
    }
}
