/*
 * Decodes a string list (commands 3 and 4 on service 14) through PackHelper.readStringList and
 * gives callers a copy of it.
 */
package com.netease.nimlib.biz.response.push;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串列表Response
 */
@ResponseCommand(serviceIds = 14, commandIds = {"3", "4"})
public class StringListResponse extends BizResponse {
    private List<String> values;

    // Returns a new ArrayList holding the same strings, so callers can change it without touching
    // the stored list. Returns null before unpackBody has run or when no list was stored.
    public ArrayList<String> getValues() {
        if (values == null) {
            return null;
        }

        ArrayList<String> vs = new ArrayList<String>(values.size());
        vs.addAll(values);

        return vs;
    }

    @Override
    public Unpack unpackBody(Unpack in) throws Exception {
        values = PackHelper.readStringList(in);
        return null;
    }
}
