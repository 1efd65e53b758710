/*
 * Decodes a counted list of c entries from the stream into a field that a() returns, without any
 * logging.
 */
package com.netease.nimlib.biz.sync2;

import com.netease.nimlib.biz.e.a_2;
import com.netease.nimlib.biz.e.b_2;
import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.push.packet.c.f;

import java.util.ArrayList;
import java.util.List;

import unnamed.PacketListReader;

@b_2(a = {3, 34}, b = "16")
public class a extends a_2 {

    private List<c> c;

    @Override
    public f a(f is) throws Exception {
        // 第一个参数 列表
        int size = is.g();
        c = new ArrayList<>(size);
        for (int i = 0; i < size; ) {
            // i advances only by the index readInto returns, so the loop ends once that index
            // reaches size.
            i = PacketListReader.readInto(is, c, i, 1);
        }
        return null;
    }

    public List<c> a() {
        return c;
    }
}
