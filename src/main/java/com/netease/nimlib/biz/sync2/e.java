/*
 * Decodes a counted list of c entries followed by a long time tag; a() returns the list and b()
 * the tag.
 */
package com.netease.nimlib.biz.sync2;

import com.netease.nimlib.biz.e.a_2;
import com.netease.nimlib.biz.e.b_2;
import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.push.packet.c.f;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

@b_2(a={3, 34}, b="8")
public class e extends a_2
{
    private long d;

    private List<c> c;

    @Override
    public f a(f is) throws Exception {
        // 获取列表
        int number = is.g();
        c = new ArrayList<c>();
        for(int i=0;i<number;){
            i = PacketListReader.readInto(is, c, i, 1);
        }
        // 获取timeTag
        d = is.h();
        return null;
    }

    public long b() {
        return d;
    }

    public List<c> a() {
        return c;
    }

}
